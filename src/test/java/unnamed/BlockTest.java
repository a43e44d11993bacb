/*
 * Launches the game with records kept in files and checks two ways a start gets blocked. The first
 * test plays to the item offer, makes three sends that get no answer, then restarts. The second
 * test writes record "0" and restarts. Each blocked start must show a dialog whose left key quits
 * the MIDlet.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import com.zendator.smsgame.main.GameMIDlet;

/**
 * The emulator check: unanswered sends, or a tampered record, block the next start. Records are
 * kept in files here, so that they outlive a start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BlockTest {
	@BeforeClass
	public static void start() throws Exception {
		// Removes the emulator's record folder in the user's home so files left by an earlier run
		// cannot start the game already blocked.
		deleteTree(new java.io.File(System.getProperty("user.home"), ".microemulator"));
		GameHarness.launch("--rms", "file");
		GameHarness.waitFor(() -> Game.currentScreen instanceof VolumeSelector);
	}

	/**
	 * Children are deleted before their folder, since a folder can only be deleted once empty;
	 * listFiles returns null for a plain file or a missing path, which ends the recursion.
	 */
	private static void deleteTree(java.io.File file) {
		java.io.File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			deleteTree(children[i]);
		file.delete();
	}

	/**
	 * Starts the game again and waits for its first screen.
	 */
	private static void restart() {
		BaseWidget before = Game.currentScreen;
		GameHarness.launch("--rms", "file");
		// Compares against the screen seen before launch, so the old run's screen cannot satisfy
		// the wait.
		GameHarness.waitFor(() -> Game.currentScreen != before && Game.dialog instanceof TextScreen);
	}

	private static void assertThanksQuits() {
		assertEquals("\u0110\u1ed3ng \u00fd", Game.dialog.leftKey.label);
		// Index 17 is the left soft key; the wait ends once the emulator's current MIDlet is no
		// longer the game's instance.
		GameHarness.press(17);
		GameHarness.waitFor(() -> MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance);
	}

	@Test
	public void a_threeUnansweredSendsBlockTheNextStart() {
		GameHarness.press(16);
		GameHarness.waitFor(() -> Game.currentScreen instanceof IntroScreen);
		GameHarness.press(18);
		GameHarness.idle();
		GameHarness.press(18);
		GameHarness.offerAfterLevelFour();
		GameHarness.press(17);
		// Each pass waits until the items screen has drawn more than one frame, checks that
		// nothing is blocked yet, sends with fire and dismisses the reply; after the third pass
		// the check flips.
		for (int send = 0; send < 3; send++) {
			GameHarness.waitFor(() -> Game.currentScreen instanceof MenuScreen && Game.currentScreen.frameCount > 1);
			assertFalse(SaveData.isBlocked());
			GameHarness.press(16);
			GameHarness.waitFor(() -> Game.dialog instanceof TextScreen && Game.dialog.leftKey != null);
			GameHarness.press(17);
		}
		assertTrue(SaveData.isBlocked());
		restart();
		assertThanksQuits();
	}

	@Test
	public void b_aWrongChecksumBlocksTheStartTheSameWay() {
		// Five bytes that do not match the stored checksum.
		SaveStore.saveRecord("0", "00abc".getBytes(), 0, 5);
		restart();
		assertThanksQuits();
	}
}
