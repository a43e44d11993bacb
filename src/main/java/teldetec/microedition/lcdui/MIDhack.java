/*
 * Base MIDlet that publishes itself and its Display statically, builds a Logo, then blocks the
 * constructing thread for three seconds.
 */
package teldetec.microedition.lcdui;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class MIDhack extends MIDlet {	
	public static MIDlet midlet;
	public static Display display;
	
	public MIDhack() {
		MIDhack.midlet = this;
		MIDhack.display = Display.getDisplay(this);
		
		
		// show the logo for three seconds
		new Logo(display);
		try {
			Thread.sleep(3000L);
		} catch (Throwable t) {
			
		}
	}
}
