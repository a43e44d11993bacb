/*
 * Global settings for sound, volume and effects, read and written statically.
 */
package unnamed;

public final class GameConfig {
    /**
     * MainMenu reads this flag to decide whether to queue the sound manager.
     */
    public static boolean soundEnabled = true;
    public static int volume = 90;
    public static boolean effectsEnabled = true;
}
