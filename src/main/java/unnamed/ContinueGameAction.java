/*
 * Command that resets the game session, shows it as the screen, then starts ContinueGameThread to
 * build and switch to a new MainMenu.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ContinueGameAction extends Command2 {
    ContinueGameAction(MenuScreen menuScreen) {
    }

    public final void execute() {
        // The session is reset before it is shown, so it starts from a fresh state.
        GameSession.getInstance().reset();
        Game.setScreen(GameSession.getInstance(), false);
        // Building MainMenu loads images, so that work runs on a separate thread while the session
        // screen stays visible.
        new ContinueGameThread(this).start();
    }
}
