package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font with its colour; lines are drawn from their top, aligned left (0), centred (1) or right
 * (2) on x.
 */
public final class TextMetrics {
	private Font font;
	private int color;

	public TextMetrics(Font font, int color) {
		this.font = font;
		this.color = color;
	}

	/**
	 * Any align other than 1 or 2 draws left-aligned. The anchor is always the top, so y is the
	 * line's top edge.
	 */
	public final void drawString(Graphics g, String s, int x, int y, int align) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, Graphics.TOP | (align == 1 ? Graphics.HCENTER : align == 2 ? Graphics.RIGHT : Graphics.LEFT));
	}

	public final int stringWidth(String s) {
		return font.stringWidth(s);
	}

	public final int getHeight() {
		return font.getHeight();
	}
}
