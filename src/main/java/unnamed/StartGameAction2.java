/*
 * Command that saves the chosen volume, resets and shows the game session, then starts LoadThread
 * to switch to the intro.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class StartGameAction2 extends Command2 {
	private VolumeSelector target;

	StartGameAction2(VolumeSelector target) {
		this.target = target;
	}

	@Override
	public final void execute() {
		GameConfig.volume = VolumeSelector.getLevel(target);

		GameSession.getInstance().reset();
		Game.setScreen(GameSession.getInstance(), true);

		new LoadThread(this).start();
	}
}
