/*
 * Command that shows the screen given at construction, so a soft key can return to an earlier
 * screen.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ShowScreenAction extends Command2 {
    private final BaseWidget screen;

    ShowScreenAction(ShowTextScreenAction owner, BaseWidget screen) {
        this.screen = screen;
    }

    @Override
    public void execute() {
        Game.setScreen(this.screen, true);
    }

}
