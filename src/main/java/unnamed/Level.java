package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A map read from /maps/<lv>.txt, one line per row: '#' wall (1), ' ' floor (0), '$' block (2),
 * '.' target (3), '*' block on target (4), '~' edge (5), '@' the player's start and 'E' an entity,
 * both on floor.
 */
public final class Level {
	public int columns;
	public int rows;
	public byte[][] cells;
	public int tileWidth = 17;
	public int tileHeight = 17;
	public int pixelWidth;
	public int pixelHeight;
	public int[] startPosition = new int[2];
	public ObjectList targets = new ObjectList();
	public ObjectList boxes = new ObjectList();
	public ObjectList entities = new ObjectList();
	public byte[] progress;
	private Image[] tiles = new Image[6];
	private int frames;

	public Level(int lv) {
		Image[] boxImages = new Image[2];
		try {
			// Cells 2 and 4 are drawn by the box sprites, so tiles[2] and tiles[4] stay null.
			for (int i = 0; i < tiles.length; i++)
				if (i != 2 && i != 4)
					tiles[i] = Game.loadImage("tiles/" + i);
			boxImages[0] = Game.loadImage("tiles/2");
			boxImages[1] = Game.loadImage("tiles/4");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String text = read(getClass().getResourceAsStream("/maps/" + lv + ".txt"));
		int lineStart = 0;
		// First pass counts the rows and the widest line; shorter lines leave 0, floor, in the
		// rest of their row.
		while (lineStart < text.length()) {
			int lineEnd = text.indexOf('\n', lineStart);
			if (lineEnd < 0)
				lineEnd = text.length();
			if (lineEnd - lineStart > columns)
				columns = lineEnd - lineStart;
			rows++;
			lineStart = lineEnd + 1;
		}
		cells = new byte[rows][columns];
		progress = new byte[rows * columns];
		pixelWidth = columns * tileWidth;
		pixelHeight = rows * tileHeight;
		int x = 0, y = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				x = 0;
				y++;
				continue;
			}
			// The index in this string is the cell value; '@' and 'E' stand on floor.
			byte cell = (byte) Math.max(0, " #$.*~".indexOf(c));
			if (c == '@') {
				startPosition[0] = x;
				startPosition[1] = y;
			} else if (c == 'E') {
				entities.push(new Target(x, y));
			}
			cells[y][x] = cell;
			// A block on a target counts as both a target and a box.
			if (cell == 3 || cell == 4)
				targets.push(new Target(x, y));
			if (cell == 2 || cell == 4)
				boxes.push(new AnimatedSprite(x, y, tileWidth, tileHeight, cell == 4, boxImages));
			x++;
		}
		// update fills progress from cells; frames is then reset so getState's first second starts
		// here.
		update();
		frames = 0;
	}

	private static String read(InputStream in) {
		StringBuffer text = new StringBuffer();
		try {
			int c;
			// One char per byte; '\r' is dropped so CRLF maps read like LF.
			while ((c = in.read()) >= 0)
				if (c != '\r')
					text.append((char) c);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A final line end does not start another row.
		if (text.length() > 0 && text.charAt(text.length() - 1) == '\n')
			text.setLength(text.length() - 1);
		return text.toString();
	}

	/**
	 * Tiles first, with floor under a block and a target under a block on target, then the
	 * blocks.
	 */
	public final void paint(Graphics g, int x, int y) {
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < columns; col++) {
				int cell = cells[row][col];
				// Floor goes under a block (2) and target under a block on target (4).
				Image tile = tiles[cell == 2 ? 0 : cell == 4 ? 3 : cell];
				if (tile != null)
					g.drawImage(tile, x + col * tileWidth, y + row * tileHeight, Graphics.TOP | Graphics.LEFT);
			}
		for (int i = 0; i < boxes.size(); i++)
			((AnimatedSprite) boxes.get(i)).paint(g, x, y);
	}

	public final void update() {
		for (int i = 0; i < boxes.size(); i++)
			((AnimatedSprite) boxes.get(i)).update();
		for (int row = 0; row < rows; row++)
			System.arraycopy(cells[row], 0, progress, row * columns, columns);
		frames++;
	}

	/**
	 * 1 for the level's first second, while the map is shown without the player; then 0.
	 */
	public final int getState() {
		// At 25 frames a second, frames 1 to 25 are the first second.
		return frames <= 25 ? 1 : 0;
	}

	/**
	 * Done when no uncovered target (3) is left; a map without targets is done at once.
	 */
	public final boolean isCompleted() {
		for (int row = 0; row < rows; row++)
			for (int col = 0; col < columns; col++)
				if (cells[row][col] == 3)
					return false;
		return true;
	}
}
