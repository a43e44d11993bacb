package unnamed;

import com.zendator.smsgame.main.Command2;

final class LevelSelectAction extends Command2
{

    private final int slot;

    /**
     * The screen argument is not kept; only the item slot is used.
     */
    LevelSelectAction(PlayingScreen screen, int slot)
    {
        this.slot = slot;
    }

    public final void execute()
    {
        // The items screen is shown before the slot and state are stored.
        Game.setScreen(new MenuScreen(false), true);
        SaveManager.setRewardIndex(slot);
        SaveManager.setState(1);
    }

}
