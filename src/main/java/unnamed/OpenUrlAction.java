package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

import teldetec.microedition.lcdui.MIDhack;

final class OpenUrlAction extends Command2 {

    OpenUrlAction(ShowTextScreenAction owner) {
    }

    @Override
    public void execute() {
        // Opens the download link, waits 1 second, then ends the MIDlet; an exception skips the
        // exit.
        try {
            ((MIDhack) GameMIDlet.instance).platformRequest("http://portal.example/app/Client.jad");
            Thread.sleep(1000);
            ((MIDhack) GameMIDlet.instance).notifyDestroyed();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
