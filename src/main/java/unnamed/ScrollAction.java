package unnamed;

import com.zendator.smsgame.main.Command2;

final class ScrollAction extends Command2 {
    private PlayingScreen playingScreen;

    ScrollAction(PlayingScreen playingScreen) {
        this.playingScreen = playingScreen;
    }

    @Override
    public void execute() {
        PlayingScreen p = playingScreen;
        p.state = 1;
        p.level++;
        // Level is capped at 61; advancing past it leaves the level unchanged.
        if(p.level > 61) {
            p.level--;
        }
        // Starts the image fully off to the left and slides it in.
        PlayingScreen.setSlideX(p, - PlayingScreen.getSlideImage(p).getWidth());
        PlayingScreen.startSlide(p, true);
    }

}
