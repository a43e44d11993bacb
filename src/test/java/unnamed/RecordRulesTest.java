/*
 * Checks the MD5 checksum against the platform's MessageDigest, and BinaryReader's int-to-byte
 * conversion against itself.
 */
package unnamed;

import static org.junit.Assert.*;

import java.security.MessageDigest;

import org.junit.Test;

public class RecordRulesTest {
	@Test
	public void checksumIsMd5() throws Exception {
		// Two fixed hex digests, then every text length from 0 to 129.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Checksum.encode(new Checksum("").digest()));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Checksum.encode(new Checksum("abc").digest()));
		// lengths around the 56- and 64-byte padding edges
		String text = "";
		// The text for pass n has n letters, cycling through a to z.
		for (int length = 0; length < 130; length++, text += (char) ('a' + length % 26)) {
			byte[] expected = MessageDigest.getInstance("MD5").digest(text.getBytes());
			assertArrayEquals(text, expected, new Checksum(text).digest());
		}
	}

	@Test
	public void binaryReaderRoundTrips() {
		int[] values = { 0, 1, -1, 0x12345678, Integer.MIN_VALUE, Integer.MAX_VALUE };
		// Values start at offset 1, so readInt is tried at offsets that are not multiples of 4.
		byte[] data = new byte[values.length * 4 + 1];
		for (int i = 0; i < values.length; i++) {
			assertEquals(values[i], BinaryReader.toInt(BinaryReader.intToBytes(values[i])));
			System.arraycopy(BinaryReader.intToBytes(values[i]), 0, data, 1 + i * 4, 4);
		}
		for (int i = 0; i < values.length; i++)
			assertEquals(values[i], BinaryReader.readInt(data, 1 + i * 4));
		// Bytes come out most significant first.
		assertArrayEquals(new byte[] { 0x12, 0x34, 0x56, 0x78 }, BinaryReader.intToBytes(0x12345678));
		// nextRandom must give no negative value in 1000 draws.
		for (int i = 0; i < 1000; i++)
			assertTrue(BinaryReader.nextRandom() >= 0);
	}
}
