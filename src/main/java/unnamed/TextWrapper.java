package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's fonts, and word wrapping with the one chosen by setTextMetrics.
 */
public final class TextWrapper {
	public static TextMetrics screen;
	public static TextMetrics menu;
	public static TextMetrics titleFont;
	public static TextMetrics bodyFont;
	public static TextMetrics largeText;
	public static TextMetrics smallText;
	/**
	 * This stays null until init runs, and wrapText and drawWrappedText read it.
	 */
	private static TextMetrics current;

	public static void init() {
		Font plain = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		Font bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		screen = new TextMetrics(bold, 0xFFFF00);
		menu = new TextMetrics(plain, 0xFFFFFF);
		titleFont = new TextMetrics(bold, 0x7F0000);
		bodyFont = new TextMetrics(plain, 0x000000);
		largeText = new TextMetrics(bold, 0xFFFFFF);
		smallText = new TextMetrics(bold, 0xFF0000);
		// The body font is used until setTextMetrics picks another.
		current = bodyFont;
	}

	public static void setTextMetrics(TextMetrics metrics) {
		current = metrics;
	}

	/**
	 * Splits text at spaces into lines no wider than width; a single word wider than that keeps
	 * a line of its own.
	 */
	public static String[] wrapText(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		int start = 0;
		// Null text gives an empty array.
		while (text != null && start < text.length()) {
			// Every space ends a word. Two spaces in a row give an empty word, which adds an extra
			// space to the line.
			int end = text.indexOf(' ', start);
			if (end < 0)
				end = text.length();
			String word = text.substring(start, end);
			String joined = line.length() == 0 ? word : line + " " + word;
			// The first word of a line is never moved on, so an overlong word stands alone and the
			// loop still advances.
			if (line.length() > 0 && current.stringWidth(joined) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = joined;
			}
			// This skips the space. After the last word it passes the text's length, which ends
			// the loop.
			start = end + 1;
		}
		if (line.length() > 0)
			lines.addElement(line);
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Draws the wrapped lines from y down inside the box; returns true when they run past its
	 * bottom.
	 */
	public static boolean drawWrappedText(Graphics g, String text, int x, int y, int width, int height, int align) {
		String[] lines = wrapText(text, width);
		int lineHeight = current.getHeight();
		// x becomes the anchor: the box middle when centred, its right edge when right-aligned.
		int lineX = align == 1 ? x + width / 2 : align == 2 ? x + width : x;
		for (int i = 0; i < lines.length && i * lineHeight < height; i++)
			current.drawString(g, lines[i], lineX, y + i * lineHeight, align);
		// This compares the full text height, so it is also true when the last drawn line is only
		// partly inside the box.
		return lines.length * lineHeight > height;
	}
}
