/*
 * Command that asks the platform to fetch an application descriptor, pauses a second, then ends
 * the app; on failure it prints the stack trace and keeps running.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

final class OpenUrlAction extends Command2 {

    OpenUrlAction(ShowTextScreenAction owner) {
    }

    @Override
    public void execute() {
        try {
            GameMIDlet.instance.platformRequest("http://portal.example/app/Client.jad");
            Thread.sleep(1000);
            GameMIDlet.instance.notifyDestroyed();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
