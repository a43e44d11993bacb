/*
 * The title menu. Its labels and commands are built into two arrays paired by index, and
 * visibleItems picks which of them are listed. The continue entry (index 0) is listed only when
 * SaveManager reports a save. Keys move a wrapping selection, and a tap selects a row or activates
 * it if already selected. Activation runs the command paired with that row and always calls
 * Game.closeMenu afterwards. The background image is static: it is loaded by each constructor and
 * cleared on release.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import com.zendator.smsgame.main.Command2;

public final class MainMenu extends BaseWidget {
    /**
     * Shared across instances; onRelease sets it to null and the next constructor reloads it.
     */
    public static Image menuBackground;
    private String[] labels;
    private Command2[] actions;
    private int initFlag = 0;
    /**
     * Index into visibleItems, not into labels or actions.
     */
    private int selected;
    private int menuTop = 0;
    private int menuX;
    /**
     * Indices into labels and actions, in display order.
     */
    private int[] visibleItems;

    public MainMenu() {
        this.initFlag = 0;
        Game.menuActive = true;
        try {
            loadBackground();
            if (!SaveManager.hasSave()) {
                this.visibleItems = new int[]{1, 2, 3, 4, 5};
            } else {
                this.visibleItems = new int[]{0, 1, 2, 3, 4, 5};
            }
            this.labels = new String[]{
                TextResources.continueText[0], TextResources.newGameText[0], TextResources.itemText[0],
                TextResources.chatText[0], TextResources.moreGamesText[0], TextResources.aboutText[0]
            };
            this.actions = new Command2[this.labels.length];
            this.actions[0] = new StartGameAction(this);
            this.actions[1] = new StartupAction(this);
            this.actions[2] = new NewGameAction2(this);
            this.actions[3] = new ShowTextScreenAction(this);
            this.actions[4] = new OpenGameSiteAction(this);
            this.actions[5] = new ShowMenuAction(this);
            // Centres the rows (23 px each) in the space above a 20 px margin, then moves them
            // down 50 px. Example: height 320 with 6 items gives (300 − 138) / 2 + 50 = 131.
            this.menuTop = (this.screenHeight - 20 - this.visibleItems.length * 23) / 2 + 50;
            this.menuX = this.screenWidth / 2;
            this.rightKey = new SoftKey("Thoát", new ExitConfirmAction(this));
        } catch (Exception e) {
            System.out.println("em yeu anh");
        }
        // The menu tune is started before the sound setting is checked.
        SoundManager.getInstance().play("menu", -1);
        if (GameConfig.soundEnabled) {
            // The sound manager is queued only when sound is on; playback of the menu
            // tune starts either way.
            TaskQueue.getInstance().enqueue(SoundManager.getInstance());
        }
    }

    private static void loadBackground() {
        try {
            menuBackground = Game.loadImage("mainmenubg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final void updateLogic() {
    }

    @Override
    public final void drawContent(Graphics graphics) {
        if (menuBackground != null) {
            graphics.drawImage(menuBackground, this.screenWidth / 2, this.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // With no background image loaded, the screen is filled with colour 255 (pure blue in
            // RGB).
            graphics.setColor(255);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        }
    }

    @Override
    protected final void drawOverlay(Graphics graphics) {
        // The selected row uses the screen renderer and the other rows use the menu renderer. Row
        // i sits at menuTop + 23·i.
        for (int i = 0; i < this.visibleItems.length; i++) {
            if (i != this.selected) {
                TextWrapper.menu.drawString(graphics, this.labels[this.visibleItems[i]],
                        this.menuX, this.menuTop + (i * 23), 1);
            } else {
                TextWrapper.screen.drawString(graphics, this.labels[this.visibleItems[i]],
                        this.menuX, this.menuTop + (i * 23), 1);
            }
        }
    }

    private void activateSelected() {
        if (this.actions[this.visibleItems[this.selected]] != null) {
            this.actions[this.visibleItems[this.selected]].execute();
        }
        // closeMenu runs even when the paired command is null.
        Game.closeMenu();
    }

    @Override
    public final void onKeyDown(int keyCode) {
        super.onKeyDown(keyCode);
        switch (keyCode) {
            case 13:
            case 15:
                // Selection wraps in both directions; adding the length before the modulo keeps it
                // non-negative. Example with 5 items: moving up from 0 gives (0 − 1 + 5) % 5 = 4.
                this.selected = (this.selected + 1) % this.visibleItems.length;
                break;
            case 12:
            case 14:
                this.selected = (this.selected - 1 + this.visibleItems.length) % this.visibleItems.length;
                break;
            case 16:
                activateSelected();
                break;
        }
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        super.onPointerPressed(x, y);
        // Only touches strictly inside the list's vertical span count, and x is ignored. Example:
        // menuTop 131 and y 180 give row (49) / 23 = 2.
        if (y > this.menuTop && y < this.menuTop + (this.visibleItems.length * 23)) {
            int touched = (y - this.menuTop) / 23;
            if (touched != this.selected) {
                this.selected = touched;
            } else {
                activateSelected();
            }
        }
    }

    @Override
    public final void onRelease() {
        // Clearing the static image and the arrays drops references to them before the base class
        // releases.
        menuBackground = null;
        this.labels = null;
        this.actions = null;
        super.onRelease();
    }

    @Override
    public final String getTitle() {
        return null;
    }
}
