package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Plays a line-wipe animation over the logo, then sets the game's screen size and hands over to
 * the start screen.
 */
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
    private int SlideF;
    private int FR = 0;
    private int FRS = 0;
    /**
     * Computed while SlideF is still 0; the constructor sets SlideF to 1, giving SPN 1 + 0 = 1.
     */
    private int SPN = SlideF / 2 + SlideF;
    private int centerY;
    private int tbd;
    private boolean aka;



    public SplashCanvas()
    {
        super(false);
        tbd = 10;
        FR = 0;
        SlideF = 1;
        SPN = (SlideF / 2) + SlideF;
        exit = false;
        step = 0;
        autoSlide = 0;
        aka = true;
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
        // If the logo failed to load it is null here and this line throws.
        logoOffsetY = logo.getHeight() / 5;
        // Number of bands needed to uncover half the logo; for a 100 pixel logo with tbd 10, 100 /
        // 2 / 10 + 1 = 6.
        FRS = (logo.getHeight() / 2 / tbd) + 1;
        // A key code of -20 for FIRE marks devices whose fire key differs.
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
        while(aka)
        {
            drawSplash();
            if(FR < FRS)
            {
                centerY = (screenHeight) / 2 - logoOffsetY;
                g.setColor(0xffffff);
                g.fillRect(0, 0, screenWidth, (centerY - (tbd / 2) - (FR * tbd)));
                g.fillRect(0, (centerY + (tbd / 2) + (FR * tbd)), screenWidth, (screenHeight - centerY + (tbd / 2) + (FR * tbd)));
                
                //1st Line
                int BX = centerY - (tbd / 2) - (FR * tbd);
                g.fillRect(0, BX, screenWidth, tbd / 2 - SlideF);
                BX = BX + tbd - (tbd / 2 - SlideF);
                g.fillRect(0, BX, screenWidth, tbd / 2 - SlideF);
                
                //2nd Line
                BX = centerY - tbd / 2 + (FR * tbd);
                g.fillRect(0, BX, screenWidth, tbd / 2 - SlideF);
                BX = BX + tbd - (tbd / 2 - SlideF);
                g.fillRect(0, BX, screenWidth, tbd / 2 - SlideF);

                SlideF += SPN;
                // bounceCount starts at 0 and never goes negative, so each band always advances
                // after one slide.
                if(SlideF >= (tbd / 2) || SlideF <= 0)
                {
                    if(bounceCount >= 0)
                    {
                        SlideF = 0;
                        FR++;
                        SPN = 1;
                        bounceCount = 0;
                    }
                    else
                    {
                        bounceCount++;
                        SPN = -SPN;
                    }

                }
            }

            flushGraphics();
            step++;
            // step counts 50 ms frames; after 60 frames, about three seconds, the loop ends.
            if(step > 30)
            {
                exit = false;
            }
            if(step > 60)
            {
                aka = false;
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
        // Play area is capped at 240 pixels wide; the offset is negative for wider screens, e.g.
        // 320 gives (240 - 320) / 2 = -40.
        if (Game.screenWidth > 240)
        {
            Game.screenWidth = 240;
            Game.offsetX = (240 - Game.deviceWidth) / 2;
            System.out.println(Game.offsetX + "offx");
        }
        GameMIDlet.endSplashScreen();
        logo = null;
        // Drops the logo so its memory can be reclaimed after the splash.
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


    protected final void pointerReleased(int x, int y)
    {
    }


    protected final void keyPressed(int keyCode)
    {
    	
    }
}
