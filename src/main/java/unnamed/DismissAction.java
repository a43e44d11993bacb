/*
 * Command for the exit prompt's second button; it closes the dialog without exiting.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class DismissAction extends Command2 {

    DismissAction(ExitConfirmAction owner) {
    }

    @Override
    public void execute() {
        Game.closeDialog();
    }

}
