/*
 * Command that opens a text screen about more games, keeping the current screen: the right soft
 * key returns to it, and the left one runs OpenUrlAction.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ShowTextScreenAction extends Command2 {

    ShowTextScreenAction(MainMenu owner) {
    }

    @Override
    public void execute() {
        // Captured before setScreen replaces it, so the cancel key can restore it.
        BaseWidget current = Game.currentScreen;
        TextScreen newScreen = new TextScreen(TextResources.moreGames2Text[0], TextResources.moreGames2DescText[0]);
        newScreen.rightKey = new SoftKey(TextResources.cancelText[0], new ShowScreenAction(this, current));
        newScreen.leftKey = new SoftKey(TextResources.downloadText[0], new OpenUrlAction(this));
        Game.setScreen(newScreen, false);
    }

}
