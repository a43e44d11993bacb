/*
 * Background thread that builds a MainMenu, sets session progress to 100, then makes that menu the
 * current screen.
 */
package unnamed;

final class ContinueGameThread extends Thread {
    ContinueGameThread(ContinueGameAction continueGameAction) {
    }

    public final void run() {
        MainMenu menu = new MainMenu();
        // Progress is set to full before the switch, so the session screen shows completion before
        // the menu replaces it.
        GameSession.getInstance().setProgress(100);
        Game.setScreen(menu, false);
    }
}
