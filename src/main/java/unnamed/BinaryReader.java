package unnamed;

import java.util.Random;

/**
 * Big-endian int packing for record data, and the shared random source.
 */
public final class BinaryReader {
	private static final Random random = new Random();

	/**
	 * Most significant byte first; needs offset + 3 < data.length.
	 */
	public static int readInt(byte[] data, int offset) {
		return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
				| ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
	}

	public static int toInt(byte[] data) {
		return readInt(data, 0);
	}

	public static byte[] intToBytes(int value) {
		// Inverse of readInt: 1 gives {0, 0, 0, 1}.
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	/**
	 * A non-negative random int.
	 */
	public static int nextRandom() {
		// The unsigned shift drops the sign bit, giving 0 to Integer.MAX_VALUE.
		return random.nextInt() >>> 1;
	}
}
