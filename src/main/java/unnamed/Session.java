package unnamed;

/**
 * Receives the text of each incoming SMS.
 */
public interface Session {
	/**
	 * Called with the full message text.
	 */
	void handleResponse(String message);
}
