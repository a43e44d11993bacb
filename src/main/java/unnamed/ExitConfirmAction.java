/*
 * Command that opens a two-button dialog: the first button runs ExitAction to quit, and the second
 * runs DismissAction to close it.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ExitConfirmAction extends Command2 {

    ExitConfirmAction(MainMenu owner) {
    }

    @Override
    public void execute() {
        Game.showDialog("Thông báo", "Bạn muốn thoát khỏi trò chơi?", "OK", new ExitAction(this), "Không", new DismissAction(this), 1);
    }

}
