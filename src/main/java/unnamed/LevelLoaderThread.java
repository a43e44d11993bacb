package unnamed;

final class LevelLoaderThread extends Thread {
    private final int levelIndex;

    /**
     * Builds the menu screen and loads the given level on this thread.
     */
    LevelLoaderThread(int levelIndex) {
        this.levelIndex = levelIndex;
    }

    @Override
    public void run() {
        MenuScreen screen = new MenuScreen(false);
        screen.loadLevel(levelIndex);
        // Progress is set to 100 before the screen switch.
        GameSession.getInstance().setProgress(100);
        Game.setScreen(screen, false);
    }

}
