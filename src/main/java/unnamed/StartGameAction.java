package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * Intro start and skip, and the menu's Continue: builds the saved level, or level 1, on a loader
 * thread behind the loading screen, and restores the position when a game was saved mid-level.
 */
final class StartGameAction extends Command2 implements Runnable {

	/**
	 * The owner argument is ignored.
	 */
	StartGameAction(IntroScreen owner) {
	}

	StartGameAction(MainMenu owner) {
	}

	public final void execute() {
		GameSession.getInstance().reset();
		Game.setScreen(GameSession.getInstance(), true);
		// Built on its own thread, so frames keep drawing the loading screen.
		new Thread(this).start();
	}

	public final void run() {
		// Read before the screen is built: its constructor saves the level's start over it.
		byte[] saved = SaveStore.loadRecord("4");
		if (saved == null)
			SaveManager.newGame();
		// The level is the save's first int.
		PlayingScreen screen = new PlayingScreen(saved == null ? 1 : BinaryReader.toInt(saved));
		// Past the last level the constructor has shown the ending instead.
		if (screen.map == null)
			return;
		if (saved != null)
			screen.loadMap(saved);
		GameSession.getInstance().setProgress(100);
		// false keeps the shared loading screen's data for reuse.
		Game.setScreen(screen, false);
	}
}
