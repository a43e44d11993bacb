package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * The menu's Items: builds the items screen on a loader thread, on the pending slot or the first.
 */
final class NewGameAction2 extends Command2 {

	/**
	 * The owner argument is ignored.
	 */
	NewGameAction2(MainMenu owner) {
	}

	public final void execute() {
		GameSession.getInstance().reset();
		Game.setScreen(GameSession.getInstance(), true);
		// A missing or cleared pending slot, -1, opens slot 0.
		new LevelLoaderThread(Math.max(SaveManager.getRewardIndex(), 0)).start();
	}
}
