package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.zendator.smsgame.main.Command2;

/**
 * The player: walks cell to cell, falls off edges and plays the win effect. Images are strips
 * facing right, up, down and falling; left is right mirrored.
 */
public final class Sprite {
	/**
	 * Frames each animation picture is shown for.
	 */
	private static final int TICKS = 4;
	public int gridX;
	public int gridY;
	public int pixelX;
	public int pixelY;
	/**
	 * Set only by setGridX and setGridY; moves leave it unchanged.
	 */
	private int homeX;
	private int homeY;
	private int tileWidth;
	private int tileHeight;
	private Image[] images;
	private int frames;
	private Image[] effects;
	private Command2 onFallEnd;
	private Command2 onWinEnd;
	/**
	 * 0 standing, 1 walking, 2 falling, 3 win effect.
	 */
	private int state;
	// 0 right, 1 up, 2 down, 3 left
	private int direction = 2;
	private int targetX;
	private int targetY;
	private boolean falls;
	private int tick;

	public Sprite(int col, int row, int tileWidth, int tileHeight, Image[] images, int frames) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		this.images = images;
		this.frames = frames;
		setGridX(col);
		setGridY(row);
	}

	/**
	 * Places the player; returnHome comes back to this cell.
	 */
	public final void setGridX(int col) {
		gridX = homeX = col;
		// The cell's centre: column 2 with 17-pixel tiles is 2 * 17 + 8 = 42.
		pixelX = col * tileWidth + tileWidth / 2;
	}

	public final void setGridY(int row) {
		gridY = homeY = row;
		pixelY = row * tileHeight + tileHeight / 2;
	}

	public final int getState() {
		return state;
	}

	public final void setState(int state) {
		this.state = state;
		// Each state's animation starts from tick 0.
		tick = 0;
	}

	/**
	 * Runs when a fall ends.
	 */
	public final void setOnFallEnd(Command2 command) {
		onFallEnd = command;
	}

	/**
	 * Runs when the win effect ends.
	 */
	public final void setOnWinEnd(Command2 command) {
		onWinEnd = command;
	}

	public final void setEffects(Image[] effects) {
		this.effects = effects;
	}

	public final void setDefaultDirection(int direction) {
		this.direction = direction;
	}

	public final void moveTo(int col, int row) {
		walk(col, row, false);
	}

	/**
	 * Steps onto a cell the player cannot stand on, then falls.
	 */
	public final void fallTo(int col, int row) {
		walk(col, row, true);
	}

	private void walk(int col, int row, boolean fall) {
		// A horizontal change sets the facing before a vertical one.
		if (col != gridX)
			direction = col > gridX ? 0 : 3;
		else if (row != gridY)
			direction = row < gridY ? 1 : 2;
		targetX = col;
		targetY = row;
		falls = fall;
		setState(1);
	}

	public final void returnHome() {
		setGridX(homeX);
		setGridY(homeY);
		setState(0);
	}

	public final void update() {
		tick++;
		if (state == 1) {
			int x = targetX * tileWidth + tileWidth / 2, y = targetY * tileHeight + tileHeight / 2;
			// Up to 4 pixels a frame on each axis, so a 17-pixel step takes 5 frames.
			pixelX += Math.max(-4, Math.min(4, x - pixelX));
			pixelY += Math.max(-4, Math.min(4, y - pixelY));
			if (pixelX == x && pixelY == y) {
				// A fall first moves fully into the cell; the grid position stays on the last
				// standing cell.
				if (falls) {
					setState(2);
				} else {
					gridX = targetX;
					gridY = targetY;
					setState(0);
				}
			}
		} else if (state == 2 && tick == frames * TICKS) {
			onFallEnd.execute();
		} else if (state == 3 && tick == effects.length * TICKS) {
			onWinEnd.execute();
		}
	}

	public final void paint(Graphics g, int x, int y) {
		if (state == 2) {
			// After the last fall picture nothing is drawn until onFallEnd acts.
			if (tick < frames * TICKS)
				g.drawRegion(images[3], tick / TICKS * tileWidth, 0, tileWidth, tileHeight, 0, x + pixelX, y + pixelY,
						Graphics.HCENTER | Graphics.VCENTER);
			return;
		}
		// Walking changes picture every 2 ticks; other states show the first.
		int frame = state == 1 ? tick / 2 % frames : 0;
		// Facing left mirrors the right-facing strip.
		g.drawRegion(images[direction == 3 ? 0 : direction], frame * tileWidth, 0, tileWidth, tileHeight,
				direction == 3 ? javax.microedition.lcdui.game.Sprite.TRANS_MIRROR : 0, x + pixelX, y + pixelY,
				Graphics.HCENTER | Graphics.VCENTER);
		if (state == 3 && tick < effects.length * TICKS)
			g.drawImage(effects[tick / TICKS], x + pixelX, y + pixelY, Graphics.HCENTER | Graphics.VCENTER);
	}
}
