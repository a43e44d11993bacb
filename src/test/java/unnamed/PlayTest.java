/*
 * Plays one session in name order, each lettered test continuing from the state the previous one
 * left: level 1 after the intro, winning into level 2, lives lost by falling, timeout and replay,
 * exit and continue, a fall with no life left, the main menu, a new game and the ending. The r_
 * tests build test level 900 apart from the running screen and call its player and map directly,
 * and z_ quits last. Cell values used: 0 floor, 2 block, 3 target, 4 covered target, 5 a cell that
 * makes the player fall.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Play as a player reaches it: the intro's skip key, the levels, lives, replay, exit and
 * continue, the main menu and the ending.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {
	// up, down, left, right: key index and cell step
	private static final int[][] MOVES = { { 12, 0, -1 }, { 13, 0, 1 }, { 14, -1, 0 }, { 15, 1, 0 } };

	@BeforeClass
	public static void start() {
		GameHarness.startPlaying();
	}

	/**
	 * The first move from the player's cell onto plain floor.
	 */
	private static int[] floorMove(PlayingScreen p) {
		// Tries up, down, left and right in that order and returns the first neighbour inside the
		// grid that holds 0; for a player at (2,3), up checks (2,2).
		for (int i = 0; i < MOVES.length; i++) {
			int x = p.player.gridX + MOVES[i][1], y = p.player.gridY + MOVES[i][2];
			if (x >= 0 && y >= 0 && x < p.map.columns && y < p.map.rows && p.map.cells[y][x] == 0)
				return MOVES[i];
		}
		throw new AssertionError("no floor beside the player");
	}

	private static MainMenu menu() {
		GameHarness.waitFor(() -> Game.currentScreen instanceof MainMenu && Game.dialog == null);
		return (MainMenu) Game.currentScreen;
	}

	@Test
	public void a_skippingTheIntroStartsLevelOneWithFourLives() {
		PlayingScreen p = GameHarness.idle();
		assertEquals(1, p.level);
		assertEquals(4, GameHarness.lives());
		assertTrue(PlayingScreen.getTimer(p) <= 7500 && PlayingScreen.getTimer(p) > 7000);
		assertEquals(p.map.startPosition[0], p.player.gridX);
		assertEquals(p.map.startPosition[1], p.player.gridY);
	}

	@Test
	public void b_pushingTheBlockOntoTheTargetWinsAndSlidesToLevelTwo() {
		PlayingScreen p = GameHarness.idle();
		AnimatedSprite box = (AnimatedSprite) p.map.boxes.get(0);
		Target target = (Target) p.map.targets.get(0);
		// From the block toward the target: same row gives right when the target lies right, else
		// left; otherwise down when the target is below, else up.
		int key = target.y == box.row ? (target.x > box.col ? 15 : 14) : (target.y > box.row ? 13 : 12);
		while (!p.map.isCompleted()) {
			GameHarness.press(key);
			// State 1 is a move in progress; waiting it out keeps each press to one step.
			GameHarness.waitFor(() -> p.player.getState() != 1);
		}
		GameHarness.waitFor(() -> box.onTarget);
		// The win slides on within the same screen object, which idle returns once level 2 takes
		// input.
		PlayingScreen next = GameHarness.idle();
		assertSame(p, next);
		assertEquals(2, p.level);
		// Record "4" holds the saved game and now reads as level 2.
		assertEquals(2, BinaryReader.toInt(SaveStore.loadRecord("4")));
	}

	@Test
	public void c_fallingWithALifeLeftRestartsTheLevel() {
		PlayingScreen p = GameHarness.idle();
		int[] move = floorMove(p);
		// Turning the floor cell into 5 makes the step a fall (state 2), costing one life: 4 to 3.
		p.map.cells[p.player.gridY + move[2]][p.player.gridX + move[1]] = 5;
		GameHarness.press(move[0]);
		GameHarness.waitFor(() -> p.player.getState() == 2);
		GameHarness.idle();
		assertEquals(2, p.level);
		assertEquals(3, GameHarness.lives());
		assertEquals(p.map.startPosition[0], p.player.gridX);
	}

	@Test
	public void d_runningOutOfTimeWithALifeLeftRestartsTheLevel() throws Exception {
		PlayingScreen p = GameHarness.idle();
		java.lang.reflect.Field timer = PlayingScreen.class.getDeclaredField("timer");
		timer.setAccessible(true);
		// A timer of 2 runs out within frames; state 1 marks the restart, after which lives drop
		// from 3 to 2 and the timer starts over above 7000.
		timer.setInt(p, 2);
		GameHarness.waitFor(() -> p.state == 1);
		GameHarness.idle();
		assertEquals(2, GameHarness.lives());
		assertTrue(PlayingScreen.getTimer(p) > 7000);
	}

	@Test
	public void e_replayAsksFirstThenRestartsForALife() {
		PlayingScreen p = GameHarness.idle();
		// Key 17 asks before replaying; 18 declines at no cost, while 17 twice replays for a life,
		// 2 to 1.
		GameHarness.press(17);
		GameHarness.waitFor(() -> Game.dialog instanceof TextScreen);
		GameHarness.press(18);
		assertNull(Game.dialog);
		assertEquals(2, GameHarness.lives());
		GameHarness.press(17);
		GameHarness.waitFor(() -> Game.dialog instanceof TextScreen);
		GameHarness.press(17);
		GameHarness.waitFor(() -> p.state == 1);
		GameHarness.idle();
		assertEquals(1, GameHarness.lives());
		assertEquals(2, p.level);
	}

	@Test
	public void f_exitSavesTheGameAndContinueRestoresIt() {
		PlayingScreen p = GameHarness.idle();
		// One step first, so the saved cell differs from the start.
		GameHarness.press(floorMove(p)[0]);
		GameHarness.idle();
		int x = p.player.gridX, y = p.player.gridY, time = PlayingScreen.getTimer(p);
		byte[] cells = (byte[]) p.map.progress.clone();
		GameHarness.press(18);
		MainMenu menu = menu();
		// Down then up brings the highlight back to the top entry.
		GameHarness.press(13);
		GameHarness.press(12);
		// "Chơi tiếp" heads the menu now
		GameHarness.press(16);
		GameHarness.waitFor(() -> Game.currentScreen instanceof PlayingScreen && Game.currentScreen != p);
		PlayingScreen restored = GameHarness.idle();
		assertEquals(2, restored.level);
		assertEquals(x, restored.player.gridX);
		assertEquals(y, restored.player.gridY);
		assertArrayEquals(cells, restored.map.progress);
		// Only a few frames may pass after continuing: at most 100 below the saved time.
		assertTrue(PlayingScreen.getTimer(restored) <= time && PlayingScreen.getTimer(restored) > time - 100);
		assertNotSame(menu, Game.currentScreen);
	}

	@Test
	public void g_fallingWithNoLifeLeftReturnsToTheMenu() {
		PlayingScreen p = GameHarness.idle();
		// Zero lives in record "5" makes the next fall end the game.
		SaveStore.saveRecord("5", BinaryReader.intToBytes(0), 0, 4);
		int[] move = floorMove(p);
		p.map.cells[p.player.gridY + move[2]][p.player.gridX + move[1]] = 5;
		GameHarness.press(move[0]);
		menu();
	}

	@Test
	public void h_mainMenuMovesWrapsAndOpensItsEntries() {
		MainMenu menu = menu();
		// saved game: six entries, "Chơi tiếp" first; up from the top wraps to the last
		GameHarness.press(12);
		GameHarness.press(16);
		GameHarness.waitFor(() -> Game.dialog instanceof ScrollableForm);
		GameHarness.press(17);
		assertNull(Game.dialog);
		assertSame(menu, Game.currentScreen);
		// "Chat Ola": two taps on its row, the first highlights, the second opens
		Game game = Game.getInstance();
		// Centre of the fourth of six 23-pixel rows; with a 320-pixel screen, (320 - 20 - 138) / 2
		// = 81, plus 50, plus 69, plus 5 gives 205.
		int rowY = (Game.screenHeight - 20 - 6 * 23) / 2 + 50 + 3 * 23 + 5;
		game.pointerPressed(Game.screenWidth / 2, rowY);
		game.pointerPressed(Game.screenWidth / 2, rowY);
		GameHarness.waitFor(() -> Game.currentScreen instanceof TextScreen);
		GameHarness.press(18);
		assertSame(menu, Game.currentScreen);
		// On the menu, key 18 asks to exit and 18 again declines.
		GameHarness.press(18);
		GameHarness.waitFor(() -> Game.dialog instanceof TextScreen);
		GameHarness.press(18);
		assertNull(Game.dialog);
		assertSame(menu, Game.currentScreen);
	}

	@Test
	public void i_newGameStartsLevelOneWithFourLives() {
		menu();
		// from "Chat Ola" up to "Chơi mới"
		GameHarness.press(12);
		GameHarness.press(12);
		GameHarness.press(16);
		GameHarness.waitFor(() -> Game.currentScreen instanceof PlayingScreen);
		PlayingScreen p = GameHarness.idle();
		assertEquals(1, p.level);
		assertEquals(4, GameHarness.lives());
		assertEquals(p.map.startPosition[0], p.player.gridX);
	}

	@Test
	public void j_afterLevelSixtyTheEndingPlaysAndLeavesNoSavedGame() {
		GameHarness.idle();
		GameHarness.press(18);
		// Completing level 60 leads to the ending screen.
		GameHarness.finishSavedLevel(60);
		GameHarness.waitFor(() -> Game.currentScreen instanceof LevelScreen);
		LevelScreen ending = (LevelScreen) Game.currentScreen;
		GameHarness.waitFor(() -> ending.rightKey != null);
		// By the time the ending offers its right key, records "4" and "6" are deleted.
		assertNull(SaveStore.loadRecord("4"));
		assertNull(SaveStore.loadRecord("6"));
		GameHarness.press(18);
		MainMenu menu = menu();
		assertFalse(SaveManager.hasSave());
		assertNotNull(menu);
	}

	@Test
	public void r_pushesStopAtWallsBlocksAndTheGridEdgeAndCoverTargets() {
		PlayingScreen p = ruleLevel();
		assertFalse(p.map.isCompleted());
		// into a wall, into another block, off the grid: nothing moves
		int[][] blocked = { { 0, 0, 1 }, { 0, 1, 2 }, { 4, 2, 5 } };
		// Each row is {player column, row, block column} pushed right with key 15; the block's
		// cell must still hold 2 and the player stay put.
		for (int i = 0; i < blocked.length; i++) {
			step(p, blocked[i][0], blocked[i][1], 15);
			assertEquals(0, p.player.getState());
			assertEquals(blocked[i][0], p.player.gridX);
			assertEquals(2, p.map.cells[blocked[i][1]][blocked[i][2]]);
		}
		// onto floor, then onto a target
		step(p, 3, 1, 15);
		// The block moves from column 4 to 5 and the player takes column 4.
		assertEquals(0, p.map.cells[1][4]);
		assertEquals(2, p.map.cells[1][5]);
		assertEquals(4, p.player.gridX);
		step(p, 0, 3, 15);
		// A block pushed onto a target leaves 4 in its cell and sets its onTarget flag, which
		// completes this map.
		assertEquals(4, p.map.cells[3][2]);
		assertTrue(((AnimatedSprite) p.map.boxes.get(5)).onTarget);
		assertTrue(p.map.isCompleted());
	}

	@Test
	public void r_walkingOffTheGridOrOntoAnEdgeFalls() {
		PlayingScreen p = ruleLevel();
		// Each row is {column, row, key}: left from column 0 leaves the grid, right from (3,3)
		// enters a falling cell.
		int[][] falls = { { 0, 2, 14 }, { 3, 3, 15 } };
		for (int i = 0; i < falls.length; i++) {
			p.player.setGridX(falls[i][0]);
			p.player.setGridY(falls[i][1]);
			p.player.setState(0);
			p.onKeyDown(falls[i][2]);
			// At most 5 player frames run while the move lasts; then the fall state is expected.
			for (int frame = 0; frame < 5 && p.player.getState() == 1; frame++)
				p.player.update();
			assertEquals(2, p.player.getState());
		}
	}

	@Test
	public void r_loadMapRestoresALayoutAndRefusesABadOne() {
		PlayingScreen p = ruleLevel();
		byte[] cells = (byte[]) p.map.progress.clone();
		// Moves the block at row 0, column 1 to row 2, column 1 in the 6-column layout: index 2 *
		// 6 + 1 = 13.
		cells[1] = 0;
		cells[2 * 6 + 1] = 2;
		SaveManager.saveGame(900, 3, 2, 1234, cells);
		byte[] good = SaveStore.loadRecord("4");
		SaveManager.saveGame(900, -1, 2, 99, cells);
		byte[] negative = SaveStore.loadRecord("4");
		SaveManager.saveGame(900, 3, 2, 99, new byte[23]);
		byte[] short_ = SaveStore.loadRecord("4");
		// Loading the negative column or the 23-byte layout must change neither the player nor the
		// map.
		p.loadMap(negative);
		p.loadMap(short_);
		assertEquals(0, p.player.gridX);
		assertEquals(2, p.map.cells[0][1]);
		// The good save sets layout, player cell (3, 2) and timer 1234; one map update runs before
		// the checks.
		p.loadMap(good);
		p.map.update();
		assertArrayEquals(cells, p.map.progress);
		assertEquals(3, p.player.gridX);
		assertEquals(2, p.player.gridY);
		assertEquals(1234, PlayingScreen.getTimer(p));
		AnimatedSprite moved = (AnimatedSprite) p.map.boxes.get(3);
		assertEquals(1, moved.col);
		assertEquals(2, moved.row);
	}

	@Test
	public void r_everyMapParsesWithAsManyBlocksAsTargets() {
		// Each of levels 1 to 60 needs blocks, one per target, must not start completed, must
		// start the player on floor, and is 17 pixels tall per row.
		for (int lv = 1; lv <= 60; lv++) {
			Level level = new Level(lv);
			assertTrue("level " + lv, level.boxes.size() > 0);
			assertEquals("level " + lv, level.targets.size(), level.boxes.size());
			assertFalse("level " + lv, level.isCompleted());
			assertEquals("level " + lv, 0, level.cells[level.startPosition[1]][level.startPosition[0]]);
			assertEquals("level " + lv, level.rows * 17, level.pixelHeight);
		}
		// Level 61 is the ending map: at least 10 by 11, start (9, 1), first entity a target at
		// (3, 2).
		Level ending = new Level(61);
		assertTrue(ending.columns >= 10 && ending.rows >= 11);
		assertArrayEquals(new int[] { 9, 1 }, ending.startPosition);
		Target treasure = (Target) ending.entities.get(0);
		assertEquals(3, treasure.x);
		assertEquals(2, treasure.y);
	}

	/**
	 * A level built from the test map: walls, blocks side by side, a block at the grid's edge, a
	 * target and an edge.
	 */
	private static PlayingScreen ruleLevel() {
		PlayingScreen p = new PlayingScreen(900);
		// Runs 26 map frames before the rule tests use it.
		for (int frame = 0; frame < 26; frame++)
			p.map.update();
		return p;
	}

	/**
	 * Puts the player on a cell, presses a key and runs the move to its end.
	 */
	private static void step(PlayingScreen p, int x, int y, int key) {
		p.player.setGridX(x);
		p.player.setGridY(y);
		p.onKeyDown(key);
		// Ten player and map frames finish any move the key starts.
		for (int frame = 0; frame < 10; frame++) {
			p.player.update();
			p.map.update();
		}
	}

	@Test
	public void z_exitAsksThenQuits() {
		MainMenu menu = menu();
		// On the menu, key 18 asks to exit and 17 confirms; the emulator drops the game's MIDlet
		// while the menu stays current.
		GameHarness.press(18);
		GameHarness.waitFor(() -> Game.dialog instanceof TextScreen);
		GameHarness.press(17);
		GameHarness.waitFor(() -> org.microemu.MIDletBridge.getCurrentMIDlet() != com.zendator.smsgame.main.GameMIDlet.instance);
		assertSame(menu, Game.currentScreen);
	}
}
