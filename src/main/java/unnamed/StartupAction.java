package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * The menu's New game: clears the saved game, gives four lives and starts level 1.
 */
final class StartupAction extends Command2 {
	private MainMenu owner;

	StartupAction(MainMenu owner) {
		this.owner = owner;
	}

	public final void execute() {
		// The save is cleared first, so the start below sees no saved game.
		SaveManager.newGame();
		new StartGameAction(owner).execute();
	}
}
