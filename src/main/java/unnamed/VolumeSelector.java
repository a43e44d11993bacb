package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The sound screen shown after the splash: up/down pick a row, left/right switch the sound on or
 * off and change the volume level; the middle key starts the game.
 */
public final class VolumeSelector extends BaseWidget {
	/**
	 * The level starts from GameConfig.volume. This class only exposes changes through getLevel
	 * and never writes them back.
	 */
	private int level = GameConfig.volume;
	private int row;

	public VolumeSelector() {
		middleKey = new SoftKey(TextResources.startGameText[0], new StartGameAction2(this));
	}

	static int getLevel(VolumeSelector selector) {
		return selector.level;
	}

	public final void onKeyDown(int key) {
		// Each of these keys toggles between the two rows.
		if (key == 12 || key == 13 || key == 2 || key == 8) {
			row = 1 - row;
		} else if (key == 14 || key == 15 || key == 4 || key == 6) {
			// Row 0 flips sound straight in GameConfig. Row 1 steps the level by 10, clamped to
			// 0..100, so 95 + 10 gives 100.
			if (row == 0)
				GameConfig.soundEnabled = !GameConfig.soundEnabled;
			else
				level = Math.max(0, Math.min(100, level + (key == 14 || key == 4 ? -10 : 10)));
		}
	}

	protected final void updateLogic() {
	}

	protected final void drawContent(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	protected final void drawOverlay(Graphics g) {
		String[] labels = GameConfig.soundEnabled ? TextStrings.onLabels : TextStrings.offLabels;
		String[] rows = { "\u00c2m thanh: < " + labels[TextResources.languageIndex] + " >",
				"\u00c2m l\u01b0\u1ee3ng: < " + level + " >" };
		// The chosen row uses the screen font. Rows are 30 px apart, starting 30 px above the
		// middle.
		for (int i = 0; i < rows.length; i++)
			(i == row ? TextWrapper.screen : TextWrapper.menu).drawString(g, rows[i], screenWidth / 2,
					screenHeight / 2 - 30 + i * 30, 1);
	}

	public final String getTitle() {
		return null;
	}
}
