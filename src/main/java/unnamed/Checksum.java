/*
 * Computes an MD5 digest of a string's platform-default bytes: update fills a 64-byte buffer,
 * transform mixes each full block into the four state words, and digest pads, appends the bit
 * length, reads the result and puts the earlier state back. encode renders the bytes as lowercase
 * hex.
 */
package unnamed;

/**
 * MD5 digest of a string's bytes (RFC 1321), kept in a DigestState.
 */
public final class Checksum {
	private static final int[] SHIFTS = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };
	private static final int[] SINES = new int[64];

	static {
		for (int i = 0; i < 64; i++)
			SINES[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
	}

	private DigestState state = new DigestState();

	public Checksum(String text) {
		update(text.getBytes());
	}

	private void update(byte[] data) {
		for (int i = 0; i < data.length; i++) {
			// count & 63 is the position within the current block, and filling index 63 completes
			// it.
			int index = (int) (state.count & 63);
			state.buffer[index] = data[i];
			state.count++;
			if (index == 63)
				transform(state.buffer);
		}
	}

	private void transform(byte[] block) {
		int[] x = new int[16];
		for (int i = 0; i < 16; i++)
			x[i] = (block[i * 4] & 0xff) | ((block[i * 4 + 1] & 0xff) << 8) | ((block[i * 4 + 2] & 0xff) << 16)
					| ((block[i * 4 + 3] & 0xff) << 24);
		int a = state.state[0], b = state.state[1], c = state.state[2], d = state.state[3];
		for (int i = 0; i < 64; i++) {
			int f, g;
			int round = i / 16;
			if (round == 0) {
				f = (b & c) | (~b & d);
				g = i;
			} else if (round == 1) {
				f = (d & b) | (~d & c);
				g = (5 * i + 1) % 16;
			} else if (round == 2) {
				f = b ^ c ^ d;
				g = (3 * i + 5) % 16;
			} else {
				f = c ^ (b | ~d);
				g = (7 * i) % 16;
			}
			int s = SHIFTS[round * 4 + i % 4];
			int sum = a + f + SINES[i] + x[g];
			a = d;
			d = c;
			c = b;
			b = b + ((sum << s) | (sum >>> (32 - s)));
		}
		state.state[0] += a;
		state.state[1] += b;
		state.state[2] += c;
		state.state[3] += d;
	}

	/**
	 * Pads a copy of the state and returns the 16-byte digest; the checksum itself is unchanged.
	 */
	public byte[] digest() {
		DigestState saved = new DigestState(state);
		// Taken before padding, because the padding bytes also advance count.
		long bits = state.count * 8;
		// Pads to 56 mod 64 so the 8 length bytes end a block: count 3 gives 53 bytes and one
		// block, while count 60 gives 60 bytes and two blocks.
		byte[] padding = new byte[(int) (((state.count & 63) < 56 ? 56 : 120) - (state.count & 63))];
		padding[0] = (byte) 0x80;
		update(padding);
		byte[] length = new byte[8];
		for (int i = 0; i < 8; i++)
			length[i] = (byte) (bits >>> (8 * i));
		update(length);
		byte[] result = new byte[16];
		for (int i = 0; i < 16; i++)
			result[i] = (byte) (state.state[i / 4] >>> (8 * (i % 4)));
		state = saved;
		return result;
	}

	public static String encode(byte[] data) {
		StringBuffer hex = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			// Masking with 15 drops sign extension, so byte -1 becomes "ff".
			hex.append("0123456789abcdef".charAt((data[i] >> 4) & 15)).append("0123456789abcdef".charAt(data[i] & 15));
		}
		return hex.toString();
	}
}
