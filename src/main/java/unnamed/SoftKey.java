/*
 * Label and command for one soft key; BaseWidget hides and ignores keys whose command is null.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

public final class SoftKey {
	public String label = "";
	public Command2 action = null;

	public SoftKey(String label, Command2 action) {
		this.label = label;
		this.action = action;
	}
}
