/*
 * Running MD5 state: four chaining words, a counter starting at zero and a 64-byte block buffer.
 */
package unnamed;

final class DigestState {
	int[] state;
	long count;
	byte[] buffer = new byte[64];

	public DigestState() {
		count = 0L;
		// MD5 initial chaining values
		state = new int[4];
		state[0] = 1732584193;
		state[1] = -271733879;
		state[2] = -1732584194;
		state[3] = 271733878;
	}

	public DigestState(DigestState other) {
		// this() allocates fresh arrays first, so the copy below shares no storage with other and
		// both states can advance separately.
		this();
		for (int i = 0; i < this.buffer.length; i++)
			this.buffer[i] = other.buffer[i];
		for (int j = 0; j < this.state.length; j++)
			this.state[j] = other.state[j];
		this.count = other.count;
	}
}
