package unnamed;

import java.io.IOException;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;

import com.zendator.smsgame.main.Command2;

/**
 * Listens on the game's SMS port and sends the game's SMS through SmsSender.
 */
public final class MessageReceiver2 implements MessageListener {

	public static void setConnection(MessageConnection conn) throws IOException {
		conn.setMessageListener(new MessageReceiver2());
	}

	/**
	 * Each arrival is read on its own thread.
	 */
	public final void notifyIncomingMessage(MessageConnection conn) {
		// Each message gets a new thread, so the listener returns at once.
		new Thread(new MessageReceiver(StatsReporter.getInstance(), conn)).start();
	}

	public static void sendMessage(String text, String number, Command2 callback) {
		// SaveStore carries the number, text and callback to SmsSender.
		SmsSender.getInstance().send(new SaveStore(number, text, callback));
	}
}
