/*
 * Retry command from the send-failure dialog: it queues the same request on the SMS sender again,
 * then hides the dialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ResendAction extends Command2 {
    private SmsSender sender;
    private final SaveStore request;

    ResendAction(SmsSender sender, SaveStore request) {
        this.sender = sender;
        this.request = request;
    }

    @Override
    public void execute() {
        sender.send(request);
        Game.hideDialog();
    }
}
