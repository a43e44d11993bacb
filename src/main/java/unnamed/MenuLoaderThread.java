/*
 * Thread that builds the main menu, sets session progress to 100, then shows the menu.
 */
package unnamed;

final class MenuLoaderThread extends Thread {

	MenuLoaderThread(ExitCommand exitcommand) {
	}

	public final void run() {
		final MainMenu mainmenu = new MainMenu();
		GameSession.getInstance().setProgress(100);
		Game.setScreen(mainmenu,false);
	}

}
