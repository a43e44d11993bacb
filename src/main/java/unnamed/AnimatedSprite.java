/*
 * Keeps a sprite placed on a grid of cells at a pixel position, slides it to another cell and
 * animates it while it stands still. A cell maps to its centre pixel as col * cellWidth +
 * cellWidth / 2, and the same for rows. moveTo switches to state 1 with a target, and each update
 * then steps x and y 4 pixels toward it. When both match, the sprite returns to state 0 and takes
 * the target cell and the onTarget look chosen in moveTo. In state 0, update plays the idle frame
 * sequence with pauses between cycles, and paint draws a 17x17 cell from one of two strips,
 * centred on the pixel position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite {
    public int col;
    public int row;
    boolean onTarget;
    Image[] frames;
    private int cellWidth;
    private int cellHeight;
    private int x;
    private int y;
    /**
     * 0 is idle and animating, 1 is moving toward the target; setState also rewinds frameIndex to
     * 0.
     */
    private int state;
    private int targetX;
    private int targetY;
    private int frameIndex;
    /**
     * Ticks to wait in state 0 before frames advance: 10 at construction, then 100 after each full
     * cycle.
     */
    private int delay;
    /**
     * Maps frameIndex to the column of the 17-pixel cell in the strip; a repeated entry holds that
     * frame for several ticks.
     */
    private int[] frameSequence;
    private int targetCol;
    private int targetRow;
    private boolean onTargetOnArrive;

    public final void setCol(int col) {
        this.col = col;
        // Example: cellWidth 16 and col 3 give x = 48 + 8 = 56, the centre of that cell.
        x = col * cellWidth + cellWidth / 2;
    }

    public final void setRow(int row) {
        this.row = row;
        y = row * cellHeight + cellHeight / 2;
    }

    public final void setOnTarget(boolean onTarget) {
        this.onTarget = onTarget;
    }

    public AnimatedSprite(int col, int row, int cellWidth, int cellHeight, boolean onTarget, Image[] frames) {
        this.frameSequence = new int[] {0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 0 };
        this.col = col;
        this.row = row;
        this.onTarget = onTarget;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.frames = frames;
        // The start flag also seeds onTargetOnArrive, so a sprite that never moves keeps its
        // initial look.
        this.onTargetOnArrive = onTarget;
        x = col * cellWidth + cellWidth / 2;
        y = row * cellHeight + cellHeight / 2;
        delay = 10;
    }
    /**
     * col and row stay on the old cell until arrival; only the target fields and the arrival look
     * change here.
     */
    public final void moveTo(int col, int row, boolean onTarget) {
        setState(1);
        targetCol = col;
        targetRow = row;
        this.targetX = col * cellWidth + cellWidth / 2;
        this.targetY = row * cellHeight + cellHeight / 2;
        onTargetOnArrive = onTarget;
    }

    private void setState(int state) {
        this.state = state;
        frameIndex = 0;
    }

    public final void update() {
        if(state == 1) {
            boolean arrivedX = false, arrivedY = false;
            final int SPEED = 4;
            // MOVE TOWARD targetX
            boolean leftX = (this.x > targetX);
            this.x += leftX ? -SPEED : SPEED;
            // If the step crossed the target, the comparison flips and x snaps to targetX; e.g. x
            // 50 and target 52: the step to 54 flips it, so x becomes 52. An axis already on
            // target also steps 4 and snaps back.
            if(leftX != (this.x > targetX)) this.x = targetX;
            arrivedX = (this.x == targetX);
            // MOVE TOWARD targetY
            boolean topY = (this.y > targetY);
            this.y += topY ? -SPEED : SPEED;
            if(topY != (this.y > targetY)) this.y = targetY;
            arrivedY = (this.y == targetY);
            if(arrivedX & arrivedY) {
                setState(0);
                col = targetCol;
                row = targetRow;
                // The flag chosen in moveTo becomes the sprite's look once it arrives.
                onTarget = onTargetOnArrive;
                // The unlock sound plays only for a move that ends with the onTarget look.
                if(onTargetOnArrive) {
                    AudioPlayer.getInstance().playSound("unlock");
                    AudioPlayer.getInstance().restartIfEnabled();
                }
            }
        } else if(state == 0) {
            if(delay > 0) {
                delay--;
                return;
            } else {
                // Once delay is 0, a frame advances on every tick; after entry 11 of 12 the index
                // wraps to 0 and the 100-tick pause starts.
                frameIndex = (frameIndex + 1) % frameSequence.length;
                if(frameIndex == 0) {
                    delay = 100;
                }
                return;
            }
        }
    }

    public final void paint(Graphics g, int xOffset, int yOffset) {
        if(state == 0) {
            // frames[1] is drawn when onTarget and frames[0] otherwise; while moving, only the
            // first strip is shown.
            if(onTarget)
                g.drawRegion(frames[1], frameSequence[frameIndex] * 17, 0, 17, 17, 0, xOffset + x, yOffset + y, Graphics.HCENTER | Graphics.VCENTER);
            else
                g.drawRegion(frames[0], frameSequence[frameIndex] * 17, 0, 17, 17, 0, xOffset + x, yOffset + y, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            if(onTarget)
                g.drawRegion(frames[1], 0, 0, 17, 17, 0, xOffset + x, yOffset + y, Graphics.HCENTER | Graphics.VCENTER);
            else
                g.drawRegion(frames[0], 0, 0, 17, 17, 0, xOffset + x, yOffset + y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
