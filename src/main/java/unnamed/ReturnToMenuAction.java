/*
 * No-answer action: it ignores its constructor argument and only closes the dialog.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ReturnToMenuAction extends Command2
{

    ReturnToMenuAction(PlayAgainPrompt caller)
    {
    }

    public final void execute()
    {
        Game.closeDialog();
    }

}
