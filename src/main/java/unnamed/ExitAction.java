/*
 * Command that ends the application by telling the MIDlet it has been destroyed.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

final class ExitAction extends Command2 {

    ExitAction(ExitConfirmAction owner) {
    }

    @Override
    public void execute() {
        GameMIDlet.instance.notifyDestroyed();
    }

}
