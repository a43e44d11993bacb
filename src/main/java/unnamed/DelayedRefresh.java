/*
 * Command that calls Game.refresh when executed; its constructor argument is not kept.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class DelayedRefresh extends Command2 {
	DelayedRefresh(PlayingScreen target) {
	}

	@Override
	public final void execute() {
		Game.refresh();
	}
}
