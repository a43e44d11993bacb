/*
 * Content item that shows either a paragraph wrapped to its row width or a list whose first line
 * is a highlighted header, at 15 pixels per line.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextWidget extends BaseScreen {
	private String text = null;
	private String[] lines;
	private TextMetrics renderer;
	private TextMetrics altRenderer;
	private boolean isList;
	private int alignment;

	public final void setRenderer(TextMetrics textMetrics) {
		renderer = textMetrics;
	}

	private void initRenderers() {
		renderer = TextWrapper.menu;
		altRenderer = TextWrapper.screen;
	}

	public TextWidget(String content, int contentType) {
		text = content;
		alignment = 0;
		initRenderers();
	}

	public TextWidget(String[] items, boolean dummy, int dummy2) {
		lines = items;
		isList = true;
		alignment = 1;
		initRenderers();
	}

	public final void setDisplay(Bounds row) {
		super.setDisplay(row);
		// Text is wrapped once and then dropped, so later calls keep the existing lines; height is
		// 15 pixels per line, so four lines give 60.
		if (text != null) {
			lines = TextWrapper.wrapText(text, row.width);
		}
		if (lines != null) {
			height = 0;
			if (lines != null) {
				height = lines.length * 15;
			}
			text = null;
		}
	}

	public final void paintContent(Graphics graphics, int x, int y) {
		int currentY = y;
		if (lines != null) {
			int headerOffset = 0;
			// Drawing stops once the next line would start below the bottom of the display bounds.
			int maxRenderY = display.y + display.height;
			if (isList) {
				switch (alignment) {
				case 1:
					x += display.width / 2;
					break;
				case 2:
					x += display.width;
				}
				// The first line is drawn as a highlighted header
				headerOffset = 1;
				// The highlight spans the header text width and is 16 pixels tall, starting 2
				// pixels above the line; it sits left of, centred on or right of x to match the
				// alignment.
				graphics.setColor(41377);
				int headerWidth = altRenderer.stringWidth(lines[0]);
				switch (alignment) {
				case 1:
					graphics.fillRect(x - headerWidth / 2, y - 2, headerWidth,
							16);
					break;
				case 2:
					graphics.fillRect(x - headerWidth, y - 2, headerWidth, 16);
					break;
				default:
					graphics.fillRect(x, y - 2, headerWidth, 16);
				}
				altRenderer.drawString(graphics, lines[0], x, currentY, alignment);

				currentY += 15;
			}
			int lineIndex = headerOffset;
			while (lineIndex < lines.length && currentY <= maxRenderY) {
				renderer.drawString(graphics, lines[lineIndex], x, currentY, alignment);
				currentY += 15;
				lineIndex++;
			}
		}
	}
}
