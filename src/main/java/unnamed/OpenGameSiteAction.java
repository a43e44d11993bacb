/*
 * Command that asks the platform to open a web page, waits one second, then ends the application;
 * on any exception it prints the stack trace and the app keeps running.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenGameSiteAction extends Command2 {

    OpenGameSiteAction(MainMenu owner) {
    }

    @Override
    public void execute() {
        try {
            GameMIDlet.instance.platformRequest("http://game.portal.example");
            Thread.sleep(1000);
            GameMIDlet.instance.notifyDestroyed();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
