/*
 * Abstract base for full-screen widgets that the game loop drives once per frame. paint draws the
 * subclass content, then the subclass overlay, then up to three soft key labels in a 20-pixel
 * strip at the bottom. update first ticks the soft key cooldowns. It then consumes the shared
 * Game.keyPressed flags and Game.keyHeldFrames counters, sending soft key codes to triggerKey and
 * all other codes to onKeyDown or onKeyRepeat, and it ends with updateLogic.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseWidget {
	/**
	 * Screen size is copied from Game when the widget is constructed, so later changes to Game's
	 * values do not reach an existing widget.
	 */
	public int screenWidth = Game.screenWidth;
	public int screenHeight = Game.screenHeight;

	public SoftKey leftKey;
	public SoftKey rightKey;
	public SoftKey middleKey;

	// Frames left before a soft key action fires; the action runs when the count reaches 1
	protected int leftCooldown = 0;
	protected int rightCooldown = 0;
	protected int middleCooldown = 0;

	protected int frameCount = 0;

	public final void paint(Graphics graphics) {
		drawContent(graphics);
		drawOverlay(graphics);
		drawSoftKeys(graphics);
	}

	public final void update() {
		// Each cooldown is decremented before it is tested, so a press that sets it to 3 runs the
		// action on the second following update (3 goes to 2, then 2 goes to 1 and fires), before
		// that frame's keys are read.
		if (leftCooldown > 0) {
			leftCooldown -= 1;
		}
		if (leftCooldown == 1) {
			leftKey.action.execute();
		}

		if (rightCooldown > 0) {
			rightCooldown -= 1;
		}
		if (rightCooldown == 1) {
			rightKey.action.execute();
		}

		if (middleCooldown > 0) {
			middleCooldown -= 1;
		}
		if (middleCooldown == 1) {
			middleKey.action.execute();
		}

		int keyCode = 0;
		// Codes 0 to 20 are scanned, and each pressed flag is cleared after handling so one press
		// is processed once; a soft key with no action falls through to onKeyDown.
		while (keyCode < 21) {
			if (Game.keyPressed[keyCode]) {
				if (!triggerKey(keyCode)) {
					onKeyDown(keyCode);
				}

				Game.keyPressed[keyCode] = false;
			}

			// A held key repeats every second frame after the first ten
			if (Game.keyHeldFrames[keyCode] > 0) {
				// The counter advances only once it is already positive; from a start of 1,
				// repeats fire at counts 12, 14, 16 and so on.
				Game.keyHeldFrames[keyCode] += 1;

				if (Game.keyHeldFrames[keyCode] > 10) {
					if ((Game.keyHeldFrames[keyCode] - 10) % 2 == 0) {
						onKeyRepeat(keyCode);
					}
				}
			}
			keyCode++;
		}
		frameCount += 1;

		updateLogic();
	}

	protected abstract void updateLogic();

	protected abstract void drawContent(Graphics graphics);

	protected abstract void drawOverlay(Graphics graphics);

	protected void drawSoftKeys(Graphics graphics) {
		if (leftKey != null && leftKey.action != null) {
			if (leftCooldown > 0) {
				// Labels are centred vertically in the bottom 20 pixels and drawn one pixel lower
				// while the cooldown runs; a screenHeight of 320 and a font height of 14 give y
				// 305, or 306 while pressed.
				TextWrapper.screen.drawString(
						graphics,
						leftKey.label,
						2,
						screenHeight - 20 + (20 - TextWrapper.screen.getHeight())
								/ 2 + 3, 0);
			} else {
				TextWrapper.screen.drawString(
						graphics,
						leftKey.label,
						2,
						screenHeight - 20 + (20 - TextWrapper.screen.getHeight())
								/ 2 + 2, 0);
			}
		}
		if (rightKey != null && rightKey.action != null) {
			if (rightCooldown > 0) {
				TextWrapper.screen
						.drawString(
								graphics,
								rightKey.label,
								screenWidth - 2,
								screenHeight - 20
										+ (20 - TextWrapper.screen
												.getHeight()) / 2 + 3, 2);
			} else {
				TextWrapper.screen
						.drawString(
								graphics,
								rightKey.label,
								screenWidth - 2,
								screenHeight - 20
										+ (20 - TextWrapper.screen
												.getHeight()) / 2 + 2, 2);
			}
		}
		if (middleKey != null && middleKey.action != null) {
			if (middleCooldown > 0) {
				TextWrapper.screen
						.drawString(
								graphics,
								middleKey.label,
								screenWidth / 2,
								screenHeight - 20
										+ (20 - TextWrapper.screen
												.getHeight()) / 2 + 3, 1);
			} else {
				TextWrapper.screen
						.drawString(
								graphics,
								middleKey.label,
								screenWidth / 2,
								screenHeight - 20
										+ (20 - TextWrapper.screen
												.getHeight()) / 2 + 2, 1);
			}
		}
	}

	public void onRelease() {
	}

	public abstract String getTitle();

	// Key codes 17, 18 and 16 are the left, right and middle soft keys
	private boolean triggerKey(int keyCode) {
		// Only one soft key is armed per call, and through onKeyRepeat a held soft key is re-armed
		// every second frame, which matches the cooldown so its action fires on each repeat.
		boolean triggered = false;
		if (leftKey != null && keyCode == 17 && leftKey.action != null) {
			leftCooldown = 3;
			triggered = true;
		} else if (rightKey != null && keyCode == 18
				&& rightKey.action != null) {
			rightCooldown = 3;
			triggered = true;
		} else if (middleKey != null && keyCode == 16
				&& middleKey.action != null) {
			middleCooldown = 3;
			triggered = true;
		}
		return triggered;
	}

	public void onKeyDown(int keyCode) {
	}

	public void onKeyRepeat(int keyCode) {
		if (!triggerKey(keyCode)) {
			onKeyDown(keyCode);
		}
	}

	private int lastY;
	private int lastX;

	public void onPointerPressed(int x, int y) {
		lastY = y;
		lastX = x;

		// Taps count only in the bottom 20-pixel strip. The left and right areas reach the label
		// width plus 4 pixels from their own screen edge on their own half, the middle area is the
		// centred label width, and the first match wins.
		if ((leftKey != null || rightKey != null || middleKey != null)
				&& y >= screenHeight - 20) {
			if (leftKey != null
					&& x <= screenWidth / 2
					&& x < TextWrapper.screen.stringWidth(leftKey.label) + 4
					&& leftKey.action != null) {
				leftCooldown = 3;
				return;
			}
			if (rightKey != null
					&& x > screenWidth / 2
					&& x >= screenWidth
							- TextWrapper.screen.stringWidth(rightKey.label) - 4
					&& rightKey.action != null) {
				rightCooldown = 3;
				return;
			}
			if (middleKey != null
					&& x > (screenWidth - TextWrapper.screen
							.stringWidth(middleKey.label)) / 2
					&& x < (screenWidth + TextWrapper.screen
							.stringWidth(middleKey.label)) / 2
					&& middleKey.action != null) {
				middleCooldown = 3;
			}
		}
	}

	public final void onPointerDragged(int x, int y) {
		// The delta is measured from the last press or drag, so storing y afterwards keeps each
		// reported delta incremental.
		int dy = y - lastY;

		onDragDelta(dy);

		lastY = y;
		lastX = x;
	}

	protected void onDragDelta(int deltaY) {
	}
}
