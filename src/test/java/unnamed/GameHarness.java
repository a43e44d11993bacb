package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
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

	static {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new java.io.OutputStream() {
			public void write(int b) {
				out.write(b);
				// This is locked because emulator threads write while tests read.
				synchronized (log) {
					log.write(b);
				}
			}
		}, true));
	}

	/**
	 * Launches the MIDlet and waits for the sound screen.
	 */
	static void launch() {
		// Records are kept in memory, not in files.
		launch("--rms", "memory");
		waitFor(() -> Game.currentScreen instanceof VolumeSelector);
	}

	/**
	 * Starts the MIDlet in the emulator with the given options; the log keeps what it prints.
	 */
	static void launch(String... options) {
		ImplFactory.registerGCF("sms", new Network());
		String[] args = new String[options.length + 2];
		// Options go between the class-loader flag and the MIDlet class, which must come last.
		args[0] = "--usesystemclassloader";
		System.arraycopy(options, 0, args, 1, options.length);
		args[args.length - 1] = "com.zendator.smsgame.main.GameMIDlet";
		Headless.main(args);
	}

	/**
	 * From the sound screen, through the intro's skip key, to the first level on screen.
	 */
	static PlayingScreen startPlaying() {
		launch();
		press(16);
		waitFor(() -> Game.currentScreen instanceof IntroScreen);
		press(18);
		waitFor(() -> Game.currentScreen instanceof PlayingScreen);
		return idle();
	}

	/**
	 * Waits until the level on screen takes input: map shown, no slide, player standing.
	 */
	static PlayingScreen idle() {
		waitFor(() -> Game.currentScreen instanceof PlayingScreen && Game.dialog == null
				&& ((PlayingScreen) Game.currentScreen).map.getState() == 0 && ((PlayingScreen) Game.currentScreen).state == 0
				&& ((PlayingScreen) Game.currentScreen).player.getState() == 0);
		return (PlayingScreen) Game.currentScreen;
	}

	/**
	 * From the main menu, continues a game saved at the given level and covers its targets.
	 */
	static PlayingScreen finishSavedLevel(int level) {
		waitFor(() -> Game.currentScreen instanceof MainMenu && Game.dialog == null);
		// This saves at the level with position -1,-1, timer 7500 and no cells, then the middle
		// key continues it.
		SaveManager.saveGame(level, -1, -1, 7500, null);
		press(16);
		PlayingScreen p = idle();
		org.junit.Assert.assertEquals(level, p.level);
		// Cells are changed under Game.class, the lock the game's synchronized methods take, so no
		// frame sees a half-changed map. Every 3 becomes 4, covering all targets.
		synchronized (Game.class) {
			for (int y = 0; y < p.map.rows; y++)
				for (int x = 0; x < p.map.columns; x++)
					if (p.map.cells[y][x] == 3)
						p.map.cells[y][x] = 4;
		}
		return p;
	}

	/**
	 * Finishes level 4 from the main menu and waits for the item offer that this rewarded level
	 * brings.
	 */
	static PlayingScreen offerAfterLevelFour() {
		PlayingScreen p = finishSavedLevel(4);
		waitFor(() -> Game.dialog instanceof TextScreen && Game.dialog.rightKey != null);
		return p;
	}

	/**
	 * Holds Game's lock while start sends a worker (TaskQueue, SmsSender) into a synchronized Game
	 * method; lets it go once another thread holds the worker's own lock and, when the worker
	 * waits at that lock to go back to sleep, has that thread run queue and let go.
	 */
	static void queueAsWorkerGoesBackToWait(Object worker, Runnable start, Runnable queue) throws Exception {
		// The worker's private field must keep the name lock.
		Field field = worker.getClass().getDeclaredField("lock");
		field.setAccessible(true);
		Object lock = field.get(worker);
		String name = worker.getClass().getName();
		CountDownLatch locked = new CountDownLatch(1), back = new CountDownLatch(1);
		Thread holder = new Thread(() -> {
			synchronized (lock) {
				locked.countDown();
				try {
					back.await();
				} catch (InterruptedException e) {
				}
				queue.run();
			}
		});
		// While this lock is held, start's worker blocks on entering Game, which is a fixed point
		// to wait at.
		synchronized (Game.class) {
			start.run();
			// The worker is now blocked in Game code, below its run method.
			waitFor(() -> blockedIn(name, Game.class.getName()));
			holder.start();
			// Game's lock is released only once holder owns the worker's lock.
			locked.await();
		}
		// The worker has left Game and now blocks on its own lock. Holder runs queue while still
		// holding that lock.
		waitFor(() -> blockedIn(name, name));
		back.countDown();
		// The join makes sure queue has run before the caller checks anything.
		holder.join();
	}

	/**
	 * Whether the thread running worker's run method is blocked on a lock taken in type's code.
	 */
	private static boolean blockedIn(String worker, String type) {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			StackTraceElement[] frames = thread.getValue();
			// frames[0] is the innermost frame, so its class is where the thread is blocked.
			if (thread.getKey().getState() == Thread.State.BLOCKED && frames.length > 0 && frames[0].getClassName().equals(type))
				for (StackTraceElement frame : frames)
					if (frame.getClassName().equals(worker) && frame.getMethodName().equals("run"))
						return true;
		}
		return false;
	}

	static int lives() {
		// Lives are a 4-byte int in record "5".
		return BinaryReader.toInt(SaveStore.loadRecord("5"));
	}

	static String log() {
		synchronized (log) {
			return new String(log.toByteArray());
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// The limit is 30 s, polled every 20 ms. A timeout fails the test.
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
		// The wait below ends when the game clears this flag.
		Game.keyPressed[key] = true;
		waitFor(() -> !Game.keyPressed[key]);
		// soft keys act two frames after the press
		sleep(200);
	}
}
