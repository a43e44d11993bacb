/*
 * Thread that builds the main menu, sets session progress to 100, then shows the menu screen.
 */
package unnamed;

final class SceneLoaderThread extends Thread {

    SceneLoaderThread(PlayingScreen owner) {
    }

    @Override
    public void run() {
        MainMenu menu = new MainMenu();
        GameSession.getInstance().setProgress(100);
        Game.setScreen(menu, true);
    }

}
