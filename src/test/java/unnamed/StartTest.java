/*
 * Launches once with records in memory, then walks the sound screen and the intro in name order.
 * The unlettered tests sort after them and check key mapping and repeat, the task queue and text
 * wrapping against the running game.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Launch, the sound screen and the story intro, and the rules they rest on.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
	@BeforeClass
	public static void launch() {
		GameHarness.launch();
	}

	@Test
	public void a_launchShowsSoundScreenAndCountsTheStart() {
		assertTrue(Game.currentScreen instanceof VolumeSelector);
		// A first launch on fresh records counts 1.
		assertEquals(1, SaveManager.getLaunchCount());
	}

	@Test
	public void b_soundScreenSetsLevelThenIntroPlaysItsTexts() {
		// Down selects the volume row and left lowers it by 10; up returns to the sound row, where
		// each right toggles sound, off and then on again.
		GameHarness.press(13);
		GameHarness.press(14);
		GameHarness.press(12);
		GameHarness.press(15);
		assertFalse(GameConfig.soundEnabled);
		GameHarness.press(15);
		GameHarness.press(16);
		GameHarness.waitFor(() -> Game.currentScreen instanceof IntroScreen);
		// After the start, GameConfig.volume holds the chosen level: 80 after one step down.
		assertEquals(80, GameConfig.volume);
		IntroScreen intro = (IntroScreen) Game.currentScreen;
		assertEquals(TextResources.skipText[0], intro.rightKey.label);
		assertNull(intro.middleKey);
		// At first the intro shows only a skip key; later the middle key appears and the skip key
		// goes.
		GameHarness.waitFor(() -> intro.middleKey != null);
		assertEquals("B\u1eaft \u0111\u1ea7u", intro.middleKey.label);
		assertNull(intro.rightKey);
	}

	@Test
	public void c_storyTuneIsAskedForOnTheIntro() throws Exception {
		java.lang.reflect.Field track = SoundManager.class.getDeclaredField("currentTrack");
		track.setAccessible(true);
		// without a MIDI device both tries fail and are logged; the intro goes on
		assertTrue("story".equals(track.get(SoundManager.getInstance())) || GameHarness.log().indexOf("Back ground 2") >= 0);
		assertTrue(Game.currentScreen instanceof IntroScreen);
	}

	@Test
	public void keysMapToTheirIndexAndHeldKeysRepeat() {
		final int[] downs = new int[1];
		// Counts onKeyDown calls so the repeat rule can be checked through update.
		BaseWidget widget = new BaseWidget() {
			public void onKeyDown(int key) {
				downs[0]++;
			}

			protected void updateLogic() {
			}

			protected void drawContent(Graphics g) {
			}

			protected void drawOverlay(Graphics g) {
			}

			public String getTitle() {
				return null;
			}
		};
		// Holds Game's class lock for all the checks, as the harness does when it edits game
		// state.
		synchronized (Game.class) {
			Game game = Game.getInstance();
			// Each pair is {key code, index}: 7 to 7, star to 10, pound to 11, soft keys -6 and -7
			// to 17 and 18, and the direction and fire actions to 12 through 16.
			int[][] codes = { { Canvas.KEY_NUM7, 7 }, { Canvas.KEY_STAR, 10 }, { Canvas.KEY_POUND, 11 }, { -6, 17 },
					{ -7, 18 }, { game.getKeyCode(Canvas.UP), 12 }, { game.getKeyCode(Canvas.DOWN), 13 },
					{ game.getKeyCode(Canvas.LEFT), 14 }, { game.getKeyCode(Canvas.RIGHT), 15 },
					{ game.getKeyCode(Canvas.FIRE), 16 } };
			for (int i = 0; i < codes.length; i++) {
				game.keyPressed(codes[i][0]);
				assertTrue(Game.keyPressed[codes[i][1]]);
				assertEquals(1, Game.keyHeldFrames[codes[i][1]]);
				game.keyReleased(codes[i][0]);
				assertEquals(0, Game.keyHeldFrames[codes[i][1]]);
				Game.keyPressed[codes[i][1]] = false;
			}
			// Code -20 is ignored until altFireKey is set, then acts as fire.
			game.keyPressed(-20);
			assertFalse(Game.keyPressed[16]);
			Game.altFireKey = true;
			game.keyPressed(-20);
			game.keyReleased(-20);
			Game.altFireKey = false;
			assertTrue(Game.keyPressed[16]);
			Game.keyPressed[16] = false;

			// one press, then a repeat every second frame once the key is held past ten frames
			game.keyPressed(Canvas.KEY_NUM5);
			for (int frame = 0; frame < 21; frame++)
				widget.update();
			// 21 updates give the first press plus six repeats; after release, further frames add
			// none.
			assertEquals(7, downs[0]);
			game.keyReleased(Canvas.KEY_NUM5);
			for (int frame = 0; frame < 10; frame++)
				widget.update();
			assertEquals(7, downs[0]);
		}
	}

	@Test
	public void taskQueueDropsATaskThatThrowsAndRunsOneQueuedAsItGoesBackToWait() throws Exception {
		TaskQueue queue = TaskQueue.getInstance();
		boolean[] ran = new boolean[1];
		// The throwing task runs first; the queue must survive it for later tasks.
		queue.enqueue(() -> {
			throw new IllegalStateException("task fails");
		});
		// Game.hideNotice makes the worker need Game's lock; a task queued as the worker goes back
		// to wait must still run.
		GameHarness.queueAsWorkerGoesBackToWait(queue, () -> queue.enqueue(Game::hideNotice), () -> queue.enqueue(() -> ran[0] = true));
		GameHarness.waitFor(() -> ran[0]);
	}

	@Test
	public void textWrapsAtWordsAndReportsOverflow() {
		TextWrapper.setTextMetrics(TextWrapper.bodyFont);
		// A width that fits "aaa bbb" exactly, so "ccc" wraps to a second line.
		int width = TextWrapper.bodyFont.stringWidth("aaa bbb");
		assertArrayEquals(new String[] { "aaa bbb", "ccc" }, TextWrapper.wrapText("aaa bbb ccc", width));
		// A word wider than the box gets a line to itself rather than being split.
		assertArrayEquals(new String[] { "a", "wordwiderthanthebox", "b" }, TextWrapper.wrapText("a wordwiderthanthebox b", width));
		Graphics g = Image.createImage(100, 100).getGraphics();
		int lineHeight = TextWrapper.bodyFont.getHeight();
		// Returns false when the lines fit in two line heights, and true, for overflow, when the
		// box is one pixel shorter.
		assertFalse(TextWrapper.drawWrappedText(g, "aaa bbb ccc", 0, 0, width, 2 * lineHeight, 1));
		assertTrue(TextWrapper.drawWrappedText(g, "aaa bbb ccc", 0, 0, width, 2 * lineHeight - 1, 1));
	}
}
