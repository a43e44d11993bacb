/*
 * Yes-action of the play-again dialog. Without a continue, it returns the game to the menu.
 * Otherwise it sets the level-end state, places the slide image one full width left of x 0, starts
 * the slide, spends a life and clears the soft keys. The dialog is closed after the state changes
 * in both branches.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class PlayAgainConfirm extends Command2
{

    private PlayAgainPrompt prompt;

    PlayAgainConfirm(PlayAgainPrompt prompt)
    {
        this.prompt = prompt;
    }

    public final void execute()
    {
        if (!SaveManager.canContinue())
        {
            this.prompt.game.returnToMenu();
            Game.closeDialog();
            return;
        }

        this.prompt.game.state = PlayingScreen.stateLevelEnd;
        PlayingScreen.setSlideX(this.prompt.game, -PlayingScreen.getSlideImage(this.prompt.game).getWidth());
        PlayingScreen.startSlide(this.prompt.game, true);
        SaveManager.useLife();
        PlayingScreen.clearSoftKeys(this.prompt.game);
        Game.closeDialog();
    }
}
