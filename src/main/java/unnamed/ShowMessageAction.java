/*
 * Command that hides the current dialog, then shows the notice that the SMS was sent.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ShowMessageAction extends Command2 {

    @Override
    public void execute() {
        Game.hideDialog();
        Game.showMessage(TextResources.noticeText[0], TextResources.sentSmsText[0], true);
    }

}
