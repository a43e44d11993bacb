/*
 * Starts MicroEmulator (the phone) with the SMS network stand-in registered (not part of the game).
 */
package sms;

import org.microemu.microedition.ImplFactory;

public final class Launcher {
	public static void main(String[] args) {
		ImplFactory.registerGCF("sms", new Network());
		org.microemu.app.Main.main(args);
	}
}
