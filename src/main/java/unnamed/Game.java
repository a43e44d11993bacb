package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

/**
 * The game's one canvas: runs 25 frames a second, each updating the dialog if one is open, else
 * the current screen, then painting the screen with the dialog over it.
 */
public final class Game extends GameCanvas implements Runnable {
	public static int screenWidth;
	public static int screenHeight;
	public static int deviceWidth;
	public static int deviceHeight;
	/**
	 * Drawing is translated by -offsetX and pointer x gets +offsetX, so both use the same
	 * coordinates.
	 */
	public static int offsetX;
	/**
	 * When set, key code -20 also counts as fire.
	 */
	public static boolean altFireKey;
	public static boolean ready;
	public static boolean menuActive;
	public static int requestState;
	/**
	 * Indexed 0-9 digits, 10 '*', 11 '#', 12 up, 13 down, 14 left, 15 right, 16 fire, 17 left soft
	 * key, 18 right soft key.
	 */
	public static boolean[] keyPressed = new boolean[21];
	/**
	 * 1 on press, 0 on release.
	 */
	public static int[] keyHeldFrames = new int[21];
	public static BaseWidget currentScreen;
	public static BaseWidget dialog;
	private static BaseWidget notice;
	private static Game instance;
	private Graphics graphics;

	private Game() {
		// false keeps keyPressed and keyReleased called for game keys too.
		super(false);
		setFullScreenMode(true);
		graphics = getGraphics();
	}

	public static void init() {
		instance = new Game();
		// Frames run on their own thread; ready is set when it starts.
		new Thread(instance).start();
	}

	public static Game getInstance() {
		return instance;
	}

	public static Canvas getCanvas() {
		return instance;
	}

	public final void run() {
		ready = true;
		// a loop ends once a later start of the MIDlet has made its own canvas
		while (instance == this) {
			long start = System.currentTimeMillis();
			try {
				frame();
				// outside the lock: the display may keep the loop waiting here
				flushGraphics();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 40 ms per frame gives 25 frames a second; an overlong frame still sleeps 1 ms.
			long wait = 40 - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Holds the same lock as setScreen and the dialog methods, so neither changes mid-frame.
	 */
	private static synchronized void frame() {
		if (dialog != null)
			dialog.update();
		else if (currentScreen != null)
			currentScreen.update();
		Graphics g = instance.graphics;
		// translate adds to the current origin, so the last frame's offset is undone before
		// -offsetX is applied.
		g.translate(-offsetX - g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);
		if (currentScreen != null)
			currentScreen.paint(g);
		if (dialog != null)
			dialog.paint(g);
	}

	/**
	 * Maps a key code to its index in keyPressed, or -1.
	 */
	private int keyIndex(int keyCode) {
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9)
			return keyCode - KEY_NUM0;
		if (keyCode == KEY_STAR)
			return 10;
		if (keyCode == KEY_POUND)
			return 11;
		// Soft keys are matched by their raw codes before getGameAction.
		if (keyCode == -6)
			return 17;
		if (keyCode == -7)
			return 18;
		if (altFireKey && keyCode == -20)
			return 16;
		int action = 0;
		try {
			// getGameAction throws for codes that are not keys; those map to -1.
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		switch (action) {
		case UP:
			return 12;
		case DOWN:
			return 13;
		case LEFT:
			return 14;
		case RIGHT:
			return 15;
		case FIRE:
			return 16;
		}
		return -1;
	}

	protected final void keyPressed(int keyCode) {
		int key = keyIndex(keyCode);
		if (key >= 0) {
			keyPressed[key] = true;
			keyHeldFrames[key] = 1;
		}
	}

	protected final void keyReleased(int keyCode) {
		int key = keyIndex(keyCode);
		if (key >= 0)
			keyHeldFrames[key] = 0;
	}

	protected final void pointerPressed(int x, int y) {
		// Pointer input goes to the open dialog, else to the screen.
		BaseWidget target = dialog != null ? dialog : currentScreen;
		if (target != null)
			target.onPointerPressed(x + offsetX, y);
	}

	protected final void pointerDragged(int x, int y) {
		BaseWidget target = dialog != null ? dialog : currentScreen;
		if (target != null)
			target.onPointerDragged(x + offsetX, y);
	}

	/**
	 * Shows screen and drops any open dialog; when release is true the outgoing screen's onRelease
	 * lets it drop its data.
	 */
	public static synchronized void setScreen(BaseWidget screen, boolean release) {
		BaseWidget old = currentScreen;
		dialog = null;
		currentScreen = screen;
		// onRelease runs after the swap, and never when the same screen is shown again.
		if (release && old != null && old != screen)
			old.onRelease();
	}

	public static void closeMenu() {
		menuActive = false;
	}

	public static void prepare() {
		requestState = 1;
	}

	public static Image loadImage(String name) throws IOException {
		return Image.createImage("/graphics/" + name + ".png");
	}

	public static synchronized void showDialog(String title, String text, String leftLabel, Command2 leftAction,
			String rightLabel, Command2 rightAction, int centered) {
		TextScreen box = new TextScreen(title, text, centered);
		box.leftKey = new SoftKey(leftLabel, leftAction);
		box.rightKey = new SoftKey(rightLabel, rightAction);
		dialog = box;
	}

	public static synchronized void showMessage(String title, String text, String label, Command2 action, int centered) {
		TextScreen box = new TextScreen(title, text, centered);
		box.leftKey = new SoftKey(label, action);
		dialog = box;
	}

	/**
	 * With ok true the message has an OK key that closes it; otherwise its key only drops it.
	 */
	public static void showMessage(String title, String text, boolean ok) {
		showMessage(title, text, "OK", ok ? new CloseDialogAction(instance) : new ClearDialogAction(instance), 1);
	}

	/**
	 * A message without keys, closed by hideNotice.
	 */
	public static synchronized void showNotice(String title, String text) {
		notice = new TextScreen(title, text, 1);
		dialog = notice;
	}

	public static synchronized void hideNotice() {
		// The dialog is cleared only if it is still this notice; a later dialog stays.
		if (dialog == notice)
			dialog = null;
		notice = null;
	}

	public static synchronized void closeDialog() {
		dialog = null;
	}

	public static void hideDialog() {
		closeDialog();
	}

	public final void showPopup(BaseWidget form) {
		dialog = form;
	}

	/**
	 * Closes the dialog so play goes on; the next frame repaints the screen.
	 */
	public static void refresh() {
		closeDialog();
	}

	public static void vibrate(int ms) {
		GameMIDlet.display2.vibrate(ms);
	}

	/**
	 * A valid server reply: action 1 stores the item slots, the claim code and the reward text;
	 * any other action shows its text.
	 */
	public static synchronized void handleServerReply(int action, String levelData, String heading, String text) {
		// The waiting notice goes first, so the reply's message replaces it.
		hideNotice();
		if (action != 1) {
			showMessage(TextResources.noticeText[0], text != null ? text : heading, true);
			return;
		}
		// Records 1, 2 and 3: item slots, claim code, reward text.
		saveText("1", levelData);
		saveText("2", heading);
		saveText("3", text);
		// Marks the reward unread for MenuScreen.refresh.
		SaveStore.saveRecord("needread", BinaryReader.intToBytes(1), 0, 4);
		// -1 clears the pending slot.
		SaveManager.setRewardIndex(-1);
		showMessage(TextResources.noticeText[0], TextResources.congratulationsText[0], true);
		// An open items screen is updated at once; other screens read the records when built.
		if (currentScreen instanceof MenuScreen) {
			MenuScreen menu = (MenuScreen) currentScreen;
			MenuScreen.setSlots(menu, SaveManager.getRewardSlots());
			MenuScreen.setRewardText(menu, SaveManager.getRewardText());
			MenuScreen.refresh(menu);
		}
	}

	/**
	 * Stores a reply field as a record; an absent field leaves the record as it is.
	 */
	private static void saveText(String record, String value) {
		if (value == null)
			return;
		byte[] data = value.getBytes();
		SaveStore.saveRecord(record, data, 0, data.length);
	}

	public static void releaseResources() {
		AudioPlayer.getInstance().release();
	}
}
