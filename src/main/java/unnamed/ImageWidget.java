/*
 * Content item that draws one image centred horizontally in its display bounds, cropped from the
 * top-left to at most the display size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageWidget extends BaseScreen {

	private Image image;

	public ImageWidget(Image image) {
		this.image = image;
	}

	public final void setDisplay(Bounds display) {
		super.setDisplay(display);
		// With a null image the previous size is kept, and it is still clamped to the display.
		if (image != null) {
			width = image.getWidth();
			height = image.getHeight();
		}
		if (height > display.height) {
			height = display.height;
		}
		if (width > display.width) {
			width = display.width;
		}
	}

	public final void paintContent(Graphics graphics, int x, int y) {
		graphics.drawRegion(image, 0, 0, width, height, 0,
				x + display.width / 2, y, Graphics.TOP | Graphics.HCENTER);
	}
}
