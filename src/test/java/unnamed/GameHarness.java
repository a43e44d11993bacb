package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.microedition.ImplFactory;

import sms.Network;

/**
 * Starts the game as the emulator does (MicroEmulator's Headless runner, records in memory,
 * the SMS network stand-in registered) and drives it with key presses.
 */
final class GameHarness {
	static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	/**
	 * Launches the MIDlet and waits for the sound screen.
	 */
	static void launch() {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				out.write(b);
				synchronized (log) {
					log.write(b);
				}
			}
		}, true));
		ImplFactory.registerGCF("sms", new Network());
		Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "com.zendator.smsgame.main.GameMIDlet" });
		waitFor(() -> Game.currentScreen instanceof VolumeSelector);
	}

	static String log() {
		synchronized (log) {
			return new String(log.toByteArray());
		}
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep(20);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Presses and releases a key by its index in Game.keyPressed, then lets the game handle it.
	 */
	static void press(int key) {
		Game.keyPressed[key] = true;
		waitFor(() -> !Game.keyPressed[key]);
		// soft keys act two frames after the press
		sleep(200);
	}
}
