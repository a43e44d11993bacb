package unnamed;

import com.zendator.smsgame.main.Command2;

final class BackAction extends Command2 {

	@Override
	public void execute() {
		// Sets save state 4, then closes the dialog.
		SaveManager.setState(4);
		Game.closeDialog();
	}

}
