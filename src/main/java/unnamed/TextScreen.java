/*
 * Framed text panel with an optional title and a body that scrolls on its own. layout sets the
 * panel's top and bottom: mode 0 fills everything above the 20-pixel soft-key bar, and mode 1
 * centres a box sized to the wrapped text. drawContent paints the box and draws the body clipped
 * and shifted by scrollOffset, storing whether text is left below the clip. updateLogic scrolls
 * only when there is overflow and the cooldown has run out. Keys, taps and drags scroll by hand
 * and restart that 20-tick cooldown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextScreen extends BaseWidget {
    private String title;
    private String text;
    /**
     * Pixels the body has moved up; zero or negative in use. Auto-scroll lowers it by 1 per tick,
     * keys by 2.
     */
    private int scrollOffset = 0;
    private int scrollStep = 2;
    /**
     * Set on each draw from drawWrappedText's result; every downward scroll checks it.
     */
    private boolean hasOverflow = false;
    /**
     * Ticks left before auto-scroll resumes; starting at 20 keeps a new screen still for a moment.
     */
    private int scrollCooldown = 20;
    private int top;
    private int bottom;
    /**
     * 0 fills the area above the soft keys; 1, set by the three-argument constructor, centres a
     * box around the text.
     */
    private int mode = 0;
    private int padding = 6;

    public TextScreen() {
        layout();
    }

    public TextScreen(String title, String text) {
        this.title = title;
        this.text = text;
        this.mode = 0;
        layout();
    }

    /**
     * The int argument only selects mode 1; its value is not read.
     */
    public TextScreen(String title, String text, int centered) {
        this.title = title;
        this.text = text;
        this.mode = 1;
        layout();
    }

    private void layout() {
        if(mode == 0) {
            this.top = 0;
            this.bottom = Game.screenHeight - 20;
        } else {
            // Wraps to the width inside both side paddings, 6 << 1 = 12 pixels narrower than the
            // screen.
            String[] lines = TextWrapper.wrapText(text, screenWidth - (padding << 1));
            // Example: 5 wrapped lines, a 12-pixel font and screenHeight 320 give textHeight 84,
            // top (300 - 84) / 2 = 108 and bottom (300 + 84) / 2 + 12 = 204.
            int textHeight = (lines.length + 2) * TextWrapper.bodyFont.getHeight();

            top = (screenHeight - 20 - textHeight) / 2;
            bottom = (((screenHeight - 20) + textHeight) / 2) + TextWrapper.bodyFont.getHeight();
            // Text taller than the area is clamped to the screen top and to the top edge of the
            // soft-key bar.
            if(top < 0) top = 0;
            if(bottom > Game.screenHeight - 20) bottom = Game.screenHeight - 20;
        }
    }

    @Override
    protected final void drawContent(Graphics g) {
        g.setColor(0xAEAE);
        g.fillRect(0, top, Game.screenWidth, bottom - top);
        // BORDER
        g.setColor(0xFDCD77);
        g.drawRect(0, top, Game.screenWidth - 1, bottom - top - 1);
        g.drawRect(2, top + 2, Game.screenWidth - 5, bottom - top - 5);
        // TEXT
        padding = 6;
        if(title != null && title.length() > 0) {
            TextWrapper.titleFont.drawString(g, title, screenWidth / 2, top + TextWrapper.titleFont.getHeight() - 5, Graphics.HCENTER);
            TextWrapper.setTextMetrics(TextWrapper.bodyFont);
            // With a title, the body starts two line heights below top, minus 5, and the clip
            // keeps scrolled lines inside the box.
            g.setClip(padding, top + (TextWrapper.bodyFont.getHeight() << 1) - 5, screenWidth - (padding << 1), bottom - top - 2 * TextWrapper.bodyFont.getHeight());
            // scrollOffset moves the start up and enlarges the allowed height by the same amount,
            // so the text moves inside a fixed window.
            hasOverflow = TextWrapper.drawWrappedText(g, text, padding, top + (TextWrapper.bodyFont.getHeight() << 1) - 5 + scrollOffset, screenWidth - (padding << 1), bottom - top - 2 * TextWrapper.bodyFont.getHeight() + 5 - scrollOffset, Graphics.HCENTER);
        } else {
            g.setClip(padding, top + TextWrapper.bodyFont.getHeight() - 5, screenWidth - (padding << 1), bottom - top - TextWrapper.bodyFont.getHeight());
            hasOverflow = TextWrapper.drawWrappedText(g, text, padding, top + TextWrapper.bodyFont.getHeight() - 5 + scrollOffset, screenWidth - (padding << 1), bottom - top - TextWrapper.bodyFont.getHeight() + 5 - scrollOffset, Graphics.HCENTER);
        }

        // RESET CLIP TO THE WHOLE SCREEN
        g.setClip(0, 0, screenWidth, screenHeight);
    }

    @Override
    public void updateLogic() {
        // AUTO SCROLLING (HALF SPEED), PAUSED FOR A WHILE AFTER USER INTERACTION (KEY PRESS, DRAG,...)
        if(scrollCooldown == 0 && hasOverflow) {
            // Half of scrollStep, so auto-scroll moves 1 pixel per tick.
            scrollOffset -= scrollStep / 2;
        }
        if(scrollCooldown > 0) {
            scrollCooldown--;
        }
    }

    @Override
    public void onKeyDown(int keyCode) {
        // UP
        if(keyCode == 12) {
            scrollCooldown = 20;
            // Scrolling up only happens while the offset is negative.
            if(scrollOffset < 0) {
                scrollOffset += scrollStep;
            }
        } else if(keyCode == 13) {
            scrollCooldown = 20;
            // DOWN
            if(hasOverflow) {
                scrollOffset -= scrollStep;
            }
        }
        // The base class still receives every key after scrolling.
        super.onKeyDown(keyCode);
    }

    @Override
    public void onKeyRepeat(int keyCode) {
        // A held key's repeats scroll like presses; soft keys do not repeat here.
        onKeyDown(keyCode);
    }

    /**
     * A tap pauses auto-scroll for 20 ticks before the base class handles it.
     */
    @Override
    public void onPointerPressed(int x, int y) {
        scrollCooldown = 20;
        super.onPointerPressed(x, y);
    }

    /**
     * A positive delta scrolls back up and is clamped at 0. A negative delta scrolls down, only
     * while there is overflow, by scrollStep pixels per unit; e.g. delta -3 lowers the offset by
     * 6.
     */
    @Override
    protected void onDragDelta(int delta) {
        scrollCooldown = 20;
        // UP
        if(delta > 0) {
            if(scrollOffset < 0) {
                scrollOffset += scrollStep * delta;
                if(scrollOffset > 0) scrollOffset = 0;
            }
        } else if(hasOverflow) {
            // DOWN
            scrollOffset -= -delta * scrollStep;
        }
    }

    public void onRelease() {
        // Game calls this on a screen it leaves and releases; title and text are dropped with it.
        title = null;
        text = null;
        super.onRelease();
    }

    /**
     * Returns a fixed identifier, not the title field.
     */
    public String getTitle() {
        return "textScreen";
    }

    // OVERRIDE TO DELIBERATELY DO NOTHING
    @Override
    protected final void drawOverlay(Graphics g) {
    }

    // DRAW SOFT KEYS INSIDE DIALOG
    @Override
    protected final void drawSoftKeys(Graphics g) {
        // Fills the bar from 2 pixels below its top, then draws the label of each key whose action
        // is set: left at x 2, right at screenWidth - 2, middle centred.
        g.setColor(0xAEAE);
        g.fillRect(0, screenHeight - 20 + 2, screenWidth, 20);
        if(leftKey != null && leftKey.action != null) {
            // While a key's cooldown runs, its label is drawn 1 pixel lower.
            if(leftCooldown > 0) {
                TextWrapper.titleFont.drawString(g, leftKey.label, 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 3, 0);
            } else {
                TextWrapper.titleFont.drawString(g, leftKey.label, 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 2, 0);
            }
        }
        if(rightKey != null && rightKey.action != null) {
            if(rightCooldown > 0) {
                TextWrapper.titleFont.drawString(g, rightKey.label, screenWidth - 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 3, 2);
            } else {
                TextWrapper.titleFont.drawString(g, rightKey.label, screenWidth - 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 2, 2);
            }
        }
        if(middleKey != null && middleKey.action != null) {
            if(middleCooldown > 0)
                TextWrapper.titleFont.drawString(g, middleKey.label, screenWidth / 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 3, 1);
            else
                TextWrapper.titleFont.drawString(g, middleKey.label, screenWidth / 2, screenHeight - 20 + (20 - TextWrapper.titleFont.getHeight()) / 2 + 2, 1);
        }
    }
}
