package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * Closes the invalid-reply message; the owner argument is ignored.
 */
final class ErrorOkAction extends Command2 {
	ErrorOkAction(StatsReporter owner) {
	}

	public final void execute() {
		// Drops whatever dialog is open, not only the error message.
		Game.closeDialog();
	}
}
