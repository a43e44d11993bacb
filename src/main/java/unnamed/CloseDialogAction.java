/*
 * Command whose execute closes the open dialog through Game.closeDialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class CloseDialogAction extends Command2 {

    CloseDialogAction(Game owner) {
    }

    @Override
    public void execute() {
        Game.closeDialog();
    }

}
