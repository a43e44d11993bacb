/*
 * Opens a yes/no dialog about playing again. Yes runs PlayAgainConfirm, which reaches the game
 * through this object's field; no runs ReturnToMenuAction.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class PlayAgainPrompt extends Command2
{

    final PlayingScreen game;

    PlayAgainPrompt(PlayingScreen game)
    {
        this.game = game;
    }

    public final void execute()
    {
        Game.showDialog(TextResources.aboutText[0],
        		"B\u1ea1n c\u00f3 mu\u1ed1n ch\u01a1i l\u1ea1i kh\u00f4ng?",
                TextResources.okText[0],
                new PlayAgainConfirm(this),
                TextResources.noText[0],
                new ReturnToMenuAction(this), 1);
    }

}
