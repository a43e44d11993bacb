/*
 * Background thread that builds a MainMenu, sets session progress to 100, then shows that menu.
 */
package unnamed;

final class NewGameThread extends Thread {
    NewGameThread(NewGameAction newGameAction) {
    }

    public final void run() {
        MainMenu menu = new MainMenu();
        // Progress is set to full before the menu replaces the session screen.
        GameSession.getInstance().setProgress(100);
        Game.setScreen(menu, false);
    }
}
