package unnamed;

import com.zendator.smsgame.main.Command2;

final class ContinueAction extends Command2 {
    private PlayingScreen playingScreen;

    ContinueAction(PlayingScreen playingScreen) {
        this.playingScreen = playingScreen;
    }

    @Override
    public void execute() {
        // Soft keys are cleared and the slide-in starts before the continue check, so the slide
        // begins even when the screen returns to the menu.
        PlayingScreen.clearSoftKeys(playingScreen);
        playingScreen.state = PlayingScreen.stateLevelEnd;
        PlayingScreen.setSlideX(playingScreen, - PlayingScreen.getSlideImage(playingScreen).getWidth());
        PlayingScreen.startSlide(playingScreen, true);
        if(!SaveManager.canContinue()) {
            playingScreen.returnToMenu();
            return;
        }
        SaveManager.useLife();
    }

}
