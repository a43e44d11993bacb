/*
 * Command on the credits popup's soft key; it closes the popup through Game.closeDialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class CloseMenuAction extends Command2 {

    CloseMenuAction(ShowMenuAction owner) {
    }

    @Override
    public void execute() {
        Game.closeDialog();
    }

}
