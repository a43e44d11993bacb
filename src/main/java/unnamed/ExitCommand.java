/*
 * Command that resets the session, shows it as the screen, then builds the main menu on a
 * background thread.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ExitCommand extends Command2 {

	ExitCommand(LevelScreen owner) {
	}

	public final void execute() {
		GameSession.getInstance().reset();
		Game.setScreen(GameSession.getInstance(),false);		
		new MenuLoaderThread(this).start();		
	}

}
