/*
 * Command that reads save record "2" and sends its text as a callback report, with
 * FinishLoadAction as the completion step.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;
import com.zendator.smsgame.main.GameMIDlet;

final class LoadLevelAction extends Command2 {
    final MenuScreen menu;

    LoadLevelAction(MenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void execute() {
        byte[] data = SaveStore.loadRecord("2");
        // Without the record, nothing is sent and the application ends instead.
        if(data == null) {
            GameMIDlet.instance.notifyDestroyed();
            return;
        }
        String str = new String(data);
        StatsReporter.sendCallbackReport(str, new FinishLoadAction(this));
    }
}
