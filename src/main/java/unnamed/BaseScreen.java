package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that does nothing by default; subclasses override paintContent.
 */
public class BaseScreen extends ComponentBase {

	protected TopCard display;

	public void setDisplay(TopCard topcard) {
		display = topcard;
	}

	public void paintContent(Graphics g, int originX, int originY) {
	}	
	
}
