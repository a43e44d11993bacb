/*
 * Soft-key command that closes the current dialog through Game; RewardScreen attaches it as the
 * reward popup's left key.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

/**
 * The RewardScreen passed in is not stored; execute depends only on Game.
 */
final class CloseRewardAction extends Command2 {
    CloseRewardAction(RewardScreen rewardScreen) {
    }

    public final void execute() {
        Game.closeDialog();
    }
}
