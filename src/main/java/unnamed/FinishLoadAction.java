/*
 * Callback that runs after the report is sent. It clears the menu's pending report and middle key
 * and deletes save records "2", "1" and "3". It then reloads the reward slots and text into the
 * menu, refreshes the menu and closes the dialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class FinishLoadAction extends Command2 {
    private LoadLevelAction loader;

    FinishLoadAction(LoadLevelAction loader) {
        this.loader = loader;
    }

    @Override
    public void execute() {
        MenuScreen.setReportPending(loader.menu, false);
        loader.menu.middleKey = null;
        // Record "2" holds the text that LoadLevelAction sent as the report.
        SaveStore.deleteRecord("2");
        SaveStore.deleteRecord("1");
        SaveStore.deleteRecord("3");
        MenuScreen.setSlots(loader.menu, SaveManager.getRewardSlots());
        MenuScreen.setRewardText(loader.menu, SaveManager.getRewardText());
        MenuScreen.refresh(loader.menu);
        Game.closeDialog();
    }
}
