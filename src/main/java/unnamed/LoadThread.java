/*
 * Thread that builds the intro screen, sets session progress to 100, then shows the intro.
 */
package unnamed;

final class LoadThread extends Thread {
	LoadThread(StartGameAction2 owner) {
	}

	@Override
	public final void run() {
		IntroScreen intro = new IntroScreen();

		GameSession.getInstance().setProgress(100);

		Game.setScreen(intro, true);
	}
}
