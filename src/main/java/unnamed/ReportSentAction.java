package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * Runs once an item request has been sent: the notice gives way to the confirmation.
 */
final class ReportSentAction extends Command2 {
	public final void execute() {
		// Clears the notice field as well as the dialog.
		Game.hideNotice();
		Game.showMessage(TextResources.noticeText[0], TextResources.confirmResultText[0], true);
	}
}
