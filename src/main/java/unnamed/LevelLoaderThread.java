package unnamed;

final class LevelLoaderThread extends Thread {
    private final int slot;

    /**
     * Builds the items screen on this thread, with the cursor on the given slot.
     */
    LevelLoaderThread(int slot) {
        this.slot = slot;
    }

    @Override
    public void run() {
        MenuScreen screen = new MenuScreen(false);
        screen.selectSlot(slot);
        // Progress is set to 100 before the screen switch.
        GameSession.getInstance().setProgress(100);
        Game.setScreen(screen, false);
    }

}
