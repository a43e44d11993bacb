/*
 * Loading screen shared as one instance: a black fill with a caption and a bar whose fill is the
 * percentage set by setProgress, while reset empties it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The loading screen shown while a loader thread builds the next screen.
 */
public final class GameSession extends BaseWidget {
	private static GameSession instance;
	private int progress;

	public static GameSession getInstance() {
		if (instance == null)
			instance = new GameSession();
		return instance;
	}

	public final void reset() {
		progress = 0;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	protected final void updateLogic() {
	}

	protected final void drawContent(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	protected final void drawOverlay(Graphics g) {
		int barY = screenHeight / 2 + 10;
		TextWrapper.menu.drawString(g, TextResources.readingDataText[0], screenWidth / 2, barY - 20, 1);
		g.setColor(0xFFFFFF);
		g.drawRect(20, barY, screenWidth - 41, 8);
		g.setColor(0xFDCD77);
		// The fill spans the bar's inner width scaled by progress, so width 240 at 50 gives 196 *
		// 50 / 100 = 98 pixels.
		g.fillRect(22, barY + 2, (screenWidth - 44) * progress / 100, 5);
	}

	public final String getTitle() {
		return null;
	}
}
