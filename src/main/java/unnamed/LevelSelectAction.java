package unnamed;

import com.zendator.smsgame.main.Command2;

final class LevelSelectAction extends Command2
{

    private final int stage;

    /**
     * The screen argument is not kept; only the stage is used.
     */
    LevelSelectAction(PlayingScreen gameMirror, int stage)
    {
        this.stage = stage;
    }

    public final void execute()
    {
        // The menu is shown before the stage and state are stored.
        Game.setScreen(new MenuScreen(false), true);
        SaveManager.setStage(stage);
        SaveManager.setState(1);
    }

}
