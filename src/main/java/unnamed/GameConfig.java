package unnamed;

/**
 * Global switches read by other screens; all are plain mutable statics.
 */
public final class GameConfig {
    public static boolean featureEnabled = true;
    public static int threshold = 90;
    public static boolean effectsEnabled = true;
}
