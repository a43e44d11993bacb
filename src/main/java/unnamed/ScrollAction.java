/*
 * Command that ends the current level: it sets the level-end state, advances the level number and
 * starts the slide-in from just off the left edge.
 */
package unnamed;

import com.zendator.smsgame.main.Command2;

final class ScrollAction extends Command2 {
    private PlayingScreen playingScreen;

    ScrollAction(PlayingScreen playingScreen) {
        this.playingScreen = playingScreen;
    }

    @Override
    public void execute() {
        playingScreen.state = PlayingScreen.stateLevelEnd;
        playingScreen.level++;
        // At 61 the increment is undone, so the level number never goes past 61.
        if(playingScreen.level > 61) {
            playingScreen.level--;
        }
        PlayingScreen.setSlideX(playingScreen, - PlayingScreen.getSlideImage(playingScreen).getWidth());
        PlayingScreen.startSlide(playingScreen, true);
    }

}
