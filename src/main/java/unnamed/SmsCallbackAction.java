package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * Runs the caller's callback once its SMS has been sent.
 */
final class SmsCallbackAction extends Command2 {
	private Command2 callback;

	SmsCallbackAction(Command2 callback) {
		this.callback = callback;
	}

	public final void execute() {
		// callback must not be null; it is run as given.
		callback.execute();
	}
}
