/*
 * Plays a scripted end-of-game scene on Level 61: the character walks a fixed list of cells while
 * the camera eases toward it, and near the end the view shakes and the device vibrates. After the
 * last move a curtain image sweeps left to right and blacks out the map. When that sweep ends the
 * screen loads and shows a win image, deletes records "4" and "6" and starts the victory sound. A
 * second sweep then runs only as a delay before an exit soft key is added. updateLogic advances
 * the state each frame, and drawContent and drawOverlay render it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelScreen extends BaseWidget {
    private Level level;
    private Sprite player;
    private Image[] characterImages;
    private int viewLeft;
    private int viewRight;
    private int viewTop;
    private int viewBottom;
    private int targetX;
    private int targetY;
    private boolean scrolling;
    private int scrollX;
    private int scrollY;
    private int offsetX;
    private int offsetY;
    /**
     * 0 while the scripted walk runs, 1 while a curtain sweep runs; set back to 0 after the second
     * sweep.
     */
    private int phase;
    /**
     * X of the curtain's left edge in pixels. Each sweep starts at minus the curtain width and
     * moves 20 px per frame in phase 1.
     */
    private int curtainX;
    /**
     * True during the first sweep, which draws the curtain; false during the second, which only
     * clips the map.
     */
    private boolean curtainActive;
    private Image curtainImage;
    /**
     * Index into moveSequence of the cell the player is heading for or standing on.
     */
    private int step;
    private int[][] moveSequence;
    /**
     * Set after the first sweep; from then on the player, the level and the camera are no longer
     * updated.
     */
    private boolean finished;
    private Image winImage;
    private boolean nearEnd;
    /**
     * Extra pixel offset of 0 or 1 added to every draw once nearEnd is set.
     */
    private int shake;
    /**
     * Frames counted since the last vibration.
     */
    private int shakeTimer;
    private int startX;
    private int startY;
    private Image effectImage;

    public LevelScreen() {
        // scripted path of grid cells the character walks through
        this.moveSequence = new int[][]{{9, 1}, new int[]{6, 1}, new int[]{6, 0}, new int[]{1, 0}, new int[]{1, 2},
            new int[]{2, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 2}, new int[]{3, 4}, new int[]{1, 4}, new int[]{1, 6}, new int[]{6, 6}, new int[]{6, 3}, new int[]{8, 3}, new int[]{8, 8}, new int[]{1, 8}, new int[]{1, 10}};
        // The array order must match the suffixes, because Sprite receives the array together with
        // the count 4.
        this.characterImages = new Image[4];
        String[] suffixes = new String[]{"right", "up", "down", "fall"};
        try {
            for (int index = 0; index < this.characterImages.length; index++) {
                this.characterImages[index] = Game.loadImage("charac/" + suffixes[index]);
            }
            this.curtainImage = Game.loadImage("changemap");
            this.effectImage = Game.loadImage("tiles/20");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.level = new Level(61);
        this.player = new Sprite(this.level.startPosition[0], this.level.startPosition[1], this.level.tileWidth,
                this.level.tileHeight, this.characterImages, 4);
        // The view rectangle is inset by one tile on each side, with a further 17 px at the
        // bottom.
        this.viewLeft = this.level.tileWidth;
        this.viewRight = this.screenWidth - this.level.tileWidth;
        this.viewTop = this.level.tileHeight;
        this.viewBottom = (this.screenHeight - this.level.tileHeight) - 17;
        // The camera aims to keep the player at this point, the centre of the unpadded view.
        // Symmetric padding leaves the centre unchanged.
        this.targetX = this.viewLeft + ((this.viewRight - this.viewLeft) / 2);
        this.targetY = this.viewTop + ((this.viewBottom - this.viewTop) / 2);
        // If the level is narrower than the view, the view shrinks equally on both sides to centre
        // it. Example: a view from 16 to 224 (208 px) with a 160 px level gives pad 24, so the
        // view runs from 40 to 200.
        if (this.viewRight - this.viewLeft > this.level.pixelWidth) {
            int pad = ((this.viewRight - this.viewLeft) - this.level.pixelWidth) / 2;
            this.viewLeft += pad;
            this.viewRight -= pad;
        }
        if (this.viewBottom - this.viewTop > this.level.pixelHeight) {
            int pad = ((this.viewBottom - this.viewTop) - this.level.pixelHeight) / 2;
            this.viewTop += pad;
            this.viewBottom -= pad;
        }
        this.scrolling = true;
        this.step = 0;
        // The first level entity is taken out of the level's list, so the level no longer handles
        // it. Its tile position becomes the pixel spot where this screen draws effectImage itself.
        Target effect = (Target) this.level.entities.get(0);
        this.level.entities.remove(0);
        this.startX = effect.x * this.level.tileWidth;
        this.startY = effect.y * this.level.tileHeight;
    }

    @Override
    protected final void drawContent(Graphics graphics) {
        if (this.winImage != null) {
            graphics.drawImage(this.winImage, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            return;
        }
        // During the second sweep the map is drawn only left of curtainX, so it is revealed from
        // the left as curtainX grows.
        if (this.phase == 1 && !this.curtainActive) {
            int clip = this.curtainX < 0 ? 0 : this.curtainX;
            graphics.setClip(0, 0, clip, this.screenHeight);
        }
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        // The same shake is added to both axes, so the map jitters diagonally.
        this.level.paint(graphics, this.offsetX + this.shake, this.offsetY + this.shake);
    }

    @Override
    protected final void drawOverlay(Graphics graphics) {
        if (this.winImage != null) {
            return;
        }
        this.player.paint(graphics, this.offsetX + this.shake, this.offsetY + this.shake);
        boolean showEffect;
        // The effect shows for steps 0–6, blinks off on steps 8, 10 and 12 while the player waits
        // at cell (3,2), and is hidden from step 14 on.
        if (this.step < 14) {
            showEffect = !(this.step > 6 && this.step % 2 == 0);
        } else {
            showEffect = false;
        }
        if (showEffect) {
            graphics.drawImage(this.effectImage, this.offsetX + this.startX + this.shake + (this.level.tileWidth / 2),
                    this.offsetY + this.startY + this.shake + (this.level.tileHeight / 2), Graphics.HCENTER | Graphics.VCENTER);
        }
        // drawContent may have narrowed the clip, so it is restored before the curtain is drawn
        // over the whole screen.
        if (this.phase == 1) {
            graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        }
        if (this.phase == 1) {
            // The curtain image is repeated down the screen at curtainX, and everything left of it
            // is filled black, so the map is wiped out from left to right.
            for (int y = 0; y <= this.screenHeight; y += this.curtainImage.getHeight()) {
                if (this.curtainActive) {
                    graphics.drawImage(this.curtainImage, this.curtainX, y, Graphics.TOP | Graphics.LEFT);
                }
            }
            if (this.curtainActive && this.curtainX > 0) {
                graphics.setColor(0);
                graphics.fillRect(0, 0, this.curtainX, this.screenHeight);
            }
        }
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    protected final void updateLogic() {
        if (!this.finished) {
            this.player.update();
            this.level.update();
            if (this.scrolling) {
                boolean stopX = false;
                boolean stopY = false;
                // Where the player appears in map space after the current scroll. The scroll moves
                // half the gap each frame and snaps once the gap is 2 px or less. Example: a gap
                // of 40 goes 20, 10, 5, 3, 2, then snaps.
                int targetMapX = this.player.pixelX - this.scrollX;
                int targetMapY = this.player.pixelY - this.scrollY;
                if (targetMapX != this.targetX) {
                    int diff = targetMapX - this.targetX;
                    if (Math.abs(diff) > 2) {
                        this.scrollX += diff / 2;
                    } else {
                        this.scrollX += diff;
                        stopX = true;
                    }
                }
                if (targetMapY != this.targetY) {
                    int diff = targetMapY - this.targetY;
                    if (Math.abs(diff) > 2) {
                        this.scrollY += diff / 2;
                    } else {
                        this.scrollY += diff;
                        stopY = true;
                    }
                }
                // Scrolling is clamped so the view never goes past the map's left or top edge, or
                // pulls its right or bottom edge inside the view. Reaching a clamp also counts as
                // settled for that axis.
                if (this.scrollX <= 0) {
                    this.scrollX = 0;
                    stopX = true;
                } else {
                    int visibleRight = this.viewLeft + (this.level.pixelWidth - this.scrollX);
                    if (visibleRight <= this.viewRight) {
                        this.scrollX -= this.viewRight - visibleRight;
                        stopX = true;
                    }
                }
                if (this.scrollY <= 0) {
                    this.scrollY = 0;
                    stopY = true;
                } else {
                    int visibleBottom = this.viewTop + (this.level.pixelHeight - this.scrollY);
                    if (visibleBottom <= this.viewBottom) {
                        this.scrollY -= this.viewBottom - visibleBottom;
                        stopY = true;
                    }
                }
                this.offsetX = this.viewLeft - this.scrollX;
                this.offsetY = this.viewTop - this.scrollY;
                // scrolling is set true only in the constructor, so once both axes settle the
                // camera stays fixed for the rest of the scene.
                if (stopX & stopY) {
                    this.scrolling = false;
                    System.out.println("+++++++++stop+++++++++");
                }
            }
            // The player gets its next cell only when getState() returns 0, so each move finishes
            // before the next one starts.
            if (this.phase == 0 && this.player.getState() == 0) {
                if (this.step < this.moveSequence.length - 1) {
                    int lastX = this.moveSequence[this.step][0];
                    int lastY = this.moveSequence[this.step][1];
                    this.step += 1;
                    this.player.moveTo(this.moveSequence[this.step][0], this.moveSequence[this.step][1]);
                    // The entries at indices 6–13 all repeat (3,2). A move to the same cell makes
                    // the player stand there facing direction 2.
                    if (this.moveSequence[this.step][0] == 3 && this.moveSequence[this.step][1] == 2
                            && this.moveSequence[this.step][0] == lastX
                            && this.moveSequence[this.step][1] == lastY) {
                        this.player.setDefaultDirection(2);
                    }
                } else {
                    // After the last cell, phase 1 starts and the soft keys are removed, so the
                    // sweep cannot be interrupted by a key.
                    System.out.println("do it+++++++++");
                    this.phase = 1;
                    this.curtainActive = true;
                    this.curtainX = -this.curtainImage.getWidth();
                    this.leftKey = null;
                    this.rightKey = null;
                    this.middleKey = null;
                }
            }
            if (!this.nearEnd) {
                // length − 9 is step 14, the end of the repeated (3,2) entries. From then on the
                // view shakes.
                if (this.step == this.moveSequence.length - 9) {
                    this.nearEnd = true;
                }
            } else {
                this.shake = BinaryReader.nextRandom() % 2;
                // The timer counts from 0 to 20 over 20 frames, and the next frame vibrates and
                // resets it, so vibration comes every 21 frames.
                if (this.shakeTimer > 0 && this.shakeTimer % 20 == 0) {
                    this.shakeTimer = 0;
                    Game.vibrate(50);
                } else {
                    this.shakeTimer++;
                }
            }
        }
        // This block runs even after finished is set, so the second sweep can proceed.
        if (this.phase == 1) {
            if (this.curtainX >= this.screenWidth) {
                // The end of the first sweep: the map is black, and the win image replaces the
                // drawing from the next frame (if it loaded).
                if (this.curtainActive) {
                    this.curtainActive = false;
                    this.curtainX = -this.curtainImage.getWidth();
                    this.finished = true;
                    try {
                        this.winImage = Game.loadImage("winbk");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    SaveStore.deleteRecord("4");
                    SaveStore.deleteRecord("6");
                    SoundManager.getInstance().play("victory", -1);
                } else {
                    // The end of the second sweep: phase returns to 0, but finished stays true, so
                    // the walk does not resume. Only the exit key is added.
                    this.phase = 0;
                    this.rightKey = new SoftKey(TextResources.exitText[0], new ExitCommand(this));
                }
            }
            // Example: with a 240 px screen and a 40 px curtain, a sweep from −40 takes 14 frames
            // to reach 240.
            this.curtainX += 20;
        }
    }
}
