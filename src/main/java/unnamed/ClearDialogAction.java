/*
 * Command that clears Game.dialog directly instead of calling closeDialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ClearDialogAction extends Command2 {

    ClearDialogAction(Game owner) {
    }

    @Override
    public void execute() {
        Game.dialog = null;
    }

}
