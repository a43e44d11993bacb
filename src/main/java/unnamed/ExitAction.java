package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

import teldetec.microedition.lcdui.MIDhack;

final class ExitAction extends Command2 {

    /**
     * The owner argument is ignored.
     */
    ExitAction(ExitConfirmAction owner) {
    }

    @Override
    public void execute() {
        ((MIDhack) GameMIDlet.instance).notifyDestroyed();
    }

}
