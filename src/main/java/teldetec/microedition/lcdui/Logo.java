/*
 * Start-up canvas that goes full screen, makes itself current as soon as it is built, and paints
 * the logo centred on a white background.
 */
package teldetec.microedition.lcdui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The start-up logo: makes itself current and paints /graphics/logo.png centred on white.
 */
public class Logo extends Canvas {
	private Image logo;

	public Logo(Display display) {
		// A failed load only prints the trace, so logo stays null and paint then draws just the
		// white background.
		try {
			logo = Image.createImage("/graphics/logo.png");
		} catch (Exception e) {
			e.printStackTrace();
		}
		setFullScreenMode(true);
		display.setCurrent(this);
	}

	protected void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (logo != null)
			g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
