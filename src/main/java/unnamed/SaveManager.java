package unnamed;

/**
 * The game's records: "1" item slots, "2" claim code, "3" reward text, "4" saved game, "5" lives,
 * "6" state, "7" pending item slot, "8" launch count.
 */
public final class SaveManager {

	private static int readInt(String record, int missing) {
		byte[] data = SaveStore.loadRecord(record);
		// Records shorter than four bytes count as missing.
		return data == null || data.length < 4 ? missing : BinaryReader.toInt(data);
	}

	private static void writeInt(String record, int value) {
		SaveStore.saveRecord(record, BinaryReader.intToBytes(value), 0, 4);
	}

	public static int getLaunchCount() {
		return readInt("8", 0);
	}

	/**
	 * A new game: no saved game or state, four lives.
	 */
	public static void newGame() {
		SaveStore.deleteRecord("4");
		SaveStore.deleteRecord("6");
		writeInt("5", 4);
	}

	public static boolean canContinue() {
		return readInt("5", 0) > 0;
	}

	/**
	 * Uses up one life.
	 */
	public static void useLife() {
		// A missing record reads as 0, so this can store -1; canContinue stays false then.
		writeInt("5", readInt("5", 0) - 1);
	}

	/**
	 * Saves level, player cell, timer and the cells in the layout PlayingScreen.loadMap reads.
	 */
	public static void saveGame(int level, int x, int y, int timer, byte[] progress) {
		int cells = progress == null ? 0 : progress.length;
		// Five big-endian ints (level, x, y, timer, cell count), then the cells; 100 cells make
		// 120 bytes.
		byte[] data = new byte[20 + cells];
		int[] header = { level, x, y, timer, cells };
		for (int i = 0; i < header.length; i++)
			System.arraycopy(BinaryReader.intToBytes(header[i]), 0, data, i * 4, 4);
		if (progress != null)
			System.arraycopy(progress, 0, data, 20, cells);
		SaveStore.saveRecord("4", data, 0, data.length);
	}

	public static void setState(int state) {
		writeInt("6", state);
	}

	public static boolean hasSave() {
		// Only state 1 counts as a save.
		return readInt("6", 0) == 1;
	}

	public static void setRewardIndex(int slot) {
		writeInt("7", slot);
	}

	public static int getRewardIndex() {
		return readInt("7", -1);
	}

	/**
	 * The five item slots from the comma-separated list in record "1": -1 empty, else the crystal
	 * colour.
	 */
	public static int[] getRewardSlots() {
		int[] slots = { -1, -1, -1, -1, -1 };
		String list = loadText("1");
		// Stops after five entries or at the list's end; start <= length still reads a trailing
		// empty entry.
		for (int i = 0, start = 0; list != null && i < slots.length && start <= list.length(); i++) {
			int end = list.indexOf(',', start);
			if (end < 0)
				end = list.length();
			try {
				// Entries that are not numbers leave their slot at -1.
				slots[i] = Integer.parseInt(list.substring(start, end).trim());
			} catch (NumberFormatException e) {
			}
			start = end + 1;
		}
		return slots;
	}

	public static String getRewardText() {
		return loadText("3");
	}

	private static String loadText(String record) {
		byte[] data = SaveStore.loadRecord(record);
		// Bytes are decoded with the platform's default encoding.
		return data == null ? null : new String(data);
	}
}
