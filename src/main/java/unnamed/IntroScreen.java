/*
 * Story intro screen. It draws a background and, over it, a 112x96 window of one intro image whose
 * source offset pans along a path. Below the window it shows story texts that advance on per-text
 * countdowns. updateLogic moves both the pan and the texts; drawContent and drawOverlay paint
 * them. The skip key and the final start key both run StartGameAction, and the "story" track plays
 * throughout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen extends BaseWidget
{
    private Image[] introImages;
    private Image background;
    private int storyIndex;
    private int horizontalPos;
    private int verticalPos;
    private int pathIndex;
    private boolean horizontalPhase;
    private boolean done;
    private boolean reached;
    private int textX;
    private int textY;
    private boolean waiting;
    private int delayCounter;
    private int[] storyDelays;
    private String[] storyTexts;
    private int[][] storyCoords;
    private String currentText;

    public IntroScreen()
    {
       // Row 0 is the pan path read by updateLogic: each value is a target offset on the current
       // axis, and a -1 flips the axis. Worked example: starting at 0 and moving 3 per call toward
       // 59 goes 0, 3, ..., 57, 60, is clamped to 59, and is marked reached one call later. The
       // next entry is -1, so the pan turns vertical and heads for 201.
       storyCoords = new int[][] { { 59, -1, 201, -1, 311, 220, -1, 110, -1, 180}, new int[4] };
        storyCoords[1][1] = 94;
        storyCoords[1][2] = -1;
        
        // Countdown per text. A text advances when its counter reaches 1, not 0, so the first text
        // lasts 39 calls rather than 40.
        storyDelays = new int[] {40, 80, 70, 70, 70};
        storyTexts = new String[] {"T\u1ea1i V\u00f9ng \u0111\u1ea5t kalima th\u1ea7n tho\u1ea1i tr\u00ean n\u00fai \u0111\u1ed3i t\u00e2y nguy\u00ean...",
        						   "M\u1ed9t ch\u00e0ng th\u1ed5 d\u00e2n v\u1edbi quy\u1ebft t\u00e2m t\u00ecm ra kho b\u00e1u c\u1ee7a b\u1ed9 l\u1ea1c...",
        						   "D\u00f9 bi\u1ebft ph\u00eda tr\u01b0\u1edbc l\u00e0 ch\u00f4ng gai nh\u01b0ng v\u00ec chi\u1ebfc BMW th\u00e2n y\u00eau...",
        						   "ch\u00e0ng v\u1eabn quy\u1ebft t\u00e2m t\u00ecm ra kho b\u00e1u...",        						   
        						   "cu\u1ed9c t\u00ecm ki\u1ebfm b\u1eaft \u0111\u1ea7u."};
        
        horizontalPhase = true;
        
        loadImages();
        // storyIndex is still 0 here, so the first delay and text are loaded.
        delayCounter = storyDelays[storyIndex];
        currentText = storyTexts[storyIndex];
        // Centres a 240x320 layout. Example: on a 240 wide screen textX = 0 + 64 = 64; on a 320
        // wide screen it is 40 + 64 = 104.
        textX = (screenWidth - 240) / 2 + 64;
        textY = (screenHeight - 320) / 2 + 67;
        
        rightKey = new SoftKey(TextResources.skipText[0], new StartGameAction(this));
        
        SoundManager.getInstance().play("story", -1);
    }

    private void loadImages()
    {
        // The array has length 1, so only "introduce/intro1" is loaded. If loading fails, the
        // exception is printed and the images stay null.
        introImages = new Image[1];
        try
        {
            background = Game.loadImage("introduce/bk");
            for(int i = 0; i < introImages.length; i++)
            {
                introImages[i] = Game.loadImage("introduce/intro" + (i + 1));
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected final void drawContent(Graphics g)
    {
        if(background != null)
        {
            g.drawImage(background, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        else
        {
            // With no background image, the screen is filled with blue (RGB 0x0000ff).
            g.setColor(0xff);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }
    }

    protected final void drawOverlay(Graphics g)
    {
        // The source offset comes from the current pan position.
        g.drawRegion(introImages[0], horizontalPos, verticalPos, 112, 96, 0, textX, textY, Graphics.TOP | Graphics.LEFT);

        //draw story text
        TextWrapper.setTextMetrics(TextWrapper.menu);
        // The text block starts 120 pixels below the picture's top edge, which clears the 96 pixel
        // tall window.
        TextWrapper.drawWrappedText(g, currentText, textX, textY + 120, 120, 70, 1);
    }

    public final String getTitle()
    {
        return null;
    }

    protected final void updateLogic()
    {
        // Once done is set, neither the texts nor the pan change any more.
        if(!done)
        {
            //update story
            if (delayCounter > 0)
            {
                delayCounter--;
                // Advancing at 1 and then zeroing the counter means the next text's delay is
                // loaded here rather than on a later call.
                if (delayCounter == 1)
                {
                    storyIndex++;
                    delayCounter = 0;
                    // After the last text the index runs past the array, the counter stays 0 and
                    // currentText keeps the final line.
                    if (storyIndex <= storyTexts.length - 1)
                    {
                        delayCounter = storyDelays[storyIndex];
                        currentText = storyTexts[storyIndex];
                        if (storyIndex == storyTexts.length - 1)
                        {
                            // last text: replace the skip key with a start key
                            rightKey = null;
                            // This key replaces the skip key, so only one action is offered on the
                            // last text.
                            middleKey = new SoftKey("B\u1eaft \u0111\u1ea7u", new StartGameAction(this));
                        }
                    }
                }
            }
            // Panning stops while waiting is set; this method never clears it, but the texts keep
            // advancing.
            if(!waiting)
            {
                //update image
                int speed = 3;
                if(horizontalPhase)
                {
                    int targetX = storyCoords[0][pathIndex];
                    if(horizontalPos != targetX)
                    {
                        if(targetX > horizontalPos)
                        {
                            // Each step moves 3 pixels and is clamped so the position never
                            // overshoots the target.
                            horizontalPos += speed;
                            if(horizontalPos > targetX)
                            {
                                horizontalPos = targetX;
                            }
                        }
                        else
                        {
                            horizontalPos -= speed;
                            if(horizontalPos < targetX)
                            {
                                horizontalPos = targetX;
                            }
                        }
                    }
                    else
                    {
                        // reached is set only on the call after the position equals the target, so
                        // each leg costs one extra call.
                        reached = true;
                    }
                }
                else
                {
                    int targetY = storyCoords[0][pathIndex];
                    if(verticalPos != targetY)
                    {
                        if(targetY > verticalPos)
                        {
                            verticalPos += speed;
                            if(verticalPos > targetY)
                            {
                                verticalPos = targetY;
                            }
                        }
                        else
                        {
                            verticalPos -= speed;
                            if(verticalPos < targetY)
                            {
                                verticalPos = targetY;
                            }
                        }
                    }
                    else
                    {
                        reached = true;
                    }
                }
                if(reached)
                {
                    reached = false;
                    pathIndex++;
                    if(pathIndex >= storyCoords[0].length)
                    {
                        // storyCoords has two rows, so 0 >= 1 is false and the end of the path
                        // sets waiting, not done.
                        if(0 >= storyCoords.length - 1)
                        {
                            done = true;
                        }
                        else
                        {
                            waiting = true;
                        }
                    }
                    else
                    {
                        // -1 switches between horizontal and vertical movement
                        int newPos = storyCoords[0][pathIndex];
                        if(newPos == -1)
                        {
                            horizontalPhase = !horizontalPhase;
                            // Skipping the marker makes the next target a real coordinate. If a
                            // trailing -1 ended the path, done would be set, which also freezes
                            // the texts.
                            pathIndex++;
                            if(pathIndex >= storyCoords[0].length)
                            {
                                done = true;
                            }
                        }
                    }

                }
            } //end not waiting
        } //end not done
    }

}
