/*
 * Command that closes the open dialog through Game.closeDialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class CancelAction extends Command2 {

    CancelAction(SmsSender owner) {
    }

    @Override
    public void execute() {
        Game.closeDialog();
    }

}
