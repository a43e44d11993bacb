package unnamed;

/**
 * Debug log: prints each line.
 */
public final class LogScreen {
	public static void log(String line) {
		// Goes to standard output only; nothing is kept.
		System.out.println(line);
	}
}
