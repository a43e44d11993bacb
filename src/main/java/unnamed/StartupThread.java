/*
 * Builds MainMenu on its own thread, sets GameSession progress to 100, then shows the menu; the
 * constructor argument is ignored.
 */
package unnamed;

final class StartupThread extends Thread
{

    StartupThread(SaveAndStartAction action)
    {
    }

    public final void run()
    {
        MainMenu menu = new MainMenu();
        GameSession.getInstance().setProgress(100);
        Game.setScreen(menu, false);
    }

}
