/*
 * Component base holding display bounds set via setDisplay; paintContent draws nothing unless
 * overridden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BaseScreen extends ComponentBase {

	protected Bounds display;

	public void setDisplay(Bounds bounds) {
		display = bounds;
	}

	public void paintContent(Graphics g, int originX, int originY) {
	}	
	
}
