/*
 * Sets state 1, saves the level, player grid position, timer and map progress, then resets and
 * shows GameSession and starts StartupThread.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class SaveAndStartAction extends Command2
{

    private PlayingScreen state;

    SaveAndStartAction(PlayingScreen state)
    {
        this.state = state;
    }

    public final void execute()
    {
        SaveManager.setState(1);
        SaveManager.saveGame(state.level, state.player.gridX, state.player.gridY, PlayingScreen.getTimer(state), state.map.progress);
        GameSession.getInstance().reset();
        Game.setScreen(GameSession.getInstance(), false);
        new StartupThread(this).start();
    }

}
