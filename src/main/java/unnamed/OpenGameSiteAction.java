package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

import teldetec.microedition.lcdui.MIDhack;

final class OpenGameSiteAction extends Command2 {

    OpenGameSiteAction(MainMenu owner) {
    }

    @Override
    public void execute() {
        // Opens the portal, waits 1 second, then ends the MIDlet; an exception skips the exit.
        try {
            ((MIDhack) GameMIDlet.instance).platformRequest("http://game.portal.example");
            Thread.sleep(1000);
            ((MIDhack) GameMIDlet.instance).notifyDestroyed();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
