/*
 * Full-screen splash running on its own thread. Every 50 ms it redraws the logo centred on white,
 * then covers all but a band window around the logo's centre. The window grows by one band each
 * time the striped edges finish opening. After 61 frames it copies the screen size into Game, caps
 * the width at 240 and calls GameMIDlet.endSplashScreen.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashCanvas extends GameCanvas implements Runnable
{

    private Image logo;
    private int screenWidth;
    private int screenHeight;
    private int logoOffsetY;
    private Graphics g;
    private boolean exit;
    private int step;
    private int autoSlide;
    private int bounceCount = 0;
    private int slide;
    private int band = 0;
    private int bandCount = 0;
    /**
     * Computed while slide is still 0; the constructor sets slide to 1, giving slideStep 1 + 0 = 1.
     */
    private int slideStep = slide / 2 + slide;
    private int centerY;
    private int bandHeight;
    private boolean running;



    public SplashCanvas()
    {
        // false means key events are still delivered to keyPressed rather than suppressed.
        super(false);
        bandHeight = 10;
        band = 0;
        slide = 1;
        // With slide 1, 1 / 2 is 0 in integer division, so slideStep is 0 + 1 = 1.
        slideStep = (slide / 2) + slide;
        exit = false;
        step = 0;
        autoSlide = 0;
        running = true;
        setFullScreenMode(true);
        g = getGraphics();
        screenWidth = getWidth();
        screenHeight = getHeight();
        try
        {
            logo = Image.createImage("/graphics/asaologo.png");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // The logo is drawn a fifth of its height above the screen middle; a 100 pixel logo sits
        // 20 pixels high.
        logoOffsetY = logo.getHeight() / 5;
        // Number of bands needed to uncover half the logo; for a 100 pixel logo with bandHeight 10,
        // 100 / 2 / 10 + 1 = 6.
        bandCount = (logo.getHeight() / 2 / bandHeight) + 1;
        // A FIRE action mapped to key code -20 switches Game to its alternate fire-key handling.
        if(getKeyCode( FIRE ) == -20)
        {
        	Game.altFireKey = true;
        } else {
        	Game.altFireKey = false;
        }
        
        TextWrapper.init();
        new Thread(this).start();
    }

    public final void run()
    {
        while(running)
        {
            drawSplash();
            if(band < bandCount)
            {
                centerY = (screenHeight) / 2 - logoOffsetY;
                g.setColor(0xffffff);
                // Example: screen height 320 and logo offset 20 give centerY 140. For band 0 the
                // top white fill is 140 - 5 - 0 = 135 pixels tall, and the bottom fill starts at y
                // 145.
                g.fillRect(0, 0, screenWidth, (centerY - (bandHeight / 2) - (band * bandHeight)));
                g.fillRect(0, (centerY + (bandHeight / 2) + (band * bandHeight)), screenWidth, (screenHeight - centerY + (bandHeight / 2) + (band * bandHeight)));
                
                //1st Line
                int bandY = centerY - (bandHeight / 2) - (band * bandHeight);
                // Each band edge is two white stripes of height 5 - slide with a gap of 2 * slide.
                // With slide 1, the stripes cover y 135 to 138 and 141 to 144, leaving a 2 pixel
                // gap.
                g.fillRect(0, bandY, screenWidth, bandHeight / 2 - slide);
                bandY = bandY + bandHeight - (bandHeight / 2 - slide);
                g.fillRect(0, bandY, screenWidth, bandHeight / 2 - slide);
                
                //2nd Line
                bandY = centerY - bandHeight / 2 + (band * bandHeight);
                g.fillRect(0, bandY, screenWidth, bandHeight / 2 - slide);
                bandY = bandY + bandHeight - (bandHeight / 2 - slide);
                g.fillRect(0, bandY, screenWidth, bandHeight / 2 - slide);

                // slide climbs by 1 until it reaches 5 (half the band height); then it resets to 0
                // and the next band opens. The first band takes 4 frames and later bands take 5,
                // so a 6-band logo uncovers in 29 frames.
                slide += slideStep;
                if(slide >= (bandHeight / 2) || slide <= 0)
                {
                    if(bounceCount >= 0)
                    {
                        slide = 0;
                        band++;
                        slideStep = 1;
                        bounceCount = 0;
                    }
                    else
                    {
                        bounceCount++;
                        slideStep = -slideStep;
                    }

                }
            }

            flushGraphics();
            step++;
            if(step > 30)
            {
                exit = false;
            }
            // step passes 60 on the 61st frame, so the splash lasts about 61 frames of 50 ms plus
            // drawing time.
            if(step > 60)
            {
                running = false;
            }
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException ex)
            {
                ex.printStackTrace();
            }
        }
        drawSplash();
        Game.screenHeight = super.getHeight();
        Game.deviceWidth = Game.screenWidth = super.getWidth();
        Game.deviceHeight = Game.screenHeight;
        if (Game.screenWidth > 240)
        {
            Game.screenWidth = 240;
            // Example: a 320 pixel wide device gives offsetX = (240 - 320) / 2 = -40.
            Game.offsetX = (240 - Game.deviceWidth) / 2;
            System.out.println(Game.offsetX + "offx");
        }
        // endSplashScreen runs on this splash thread, not on the display's event thread.
        GameMIDlet.endSplashScreen();
        logo = null;
        System.gc();
    }

    private void drawSplash()
    {
        screenWidth = getWidth();
        screenHeight = getHeight();
        g.setClip(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.drawImage(logo, screenWidth / 2, screenHeight / 2 - logoOffsetY, Graphics.HCENTER | Graphics.VCENTER);
    }


    /**
     * Empty handlers mean neither touch nor key presses shorten the splash.
     */
    protected final void pointerReleased(int x, int y)
    {
    }


    protected final void keyPressed(int keyCode)
    {
    	
    }
}
