/*
 * Holds shared byte helpers: a UTF-8 charset, an empty byte array, a null check that hands its
 * message to bi3.q, and a long-to-int hash.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class BytesUtil {
	public static final byte[] EMPTY_BYTES;
	public static final Charset UTF_8;

	static {
		Charset.forName("US-ASCII");
		UTF_8 = Charset.forName("UTF-8");
		Charset.forName("ISO-8859-1");
		EMPTY_BYTES = new byte[0];
		ByteBuffer.wrap(EMPTY_BYTES);

		// Class setup fails with IllegalArgumentException if an iv over the empty array throws pi1
		// from e(0).
		iv decoder = new iv(EMPTY_BYTES, 0, 0, false);

		try {
			decoder.e(0);
		} catch (pi1 e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static void checkNotNull(Object obj, String message) {
		if (obj != null) {
			return;
		}

		bi3.q(message);
	}

	public static int hashLong(long value) {
		// Folds the high 32 bits into the low 32 with XOR; e.g. 0x100000001 gives 1 ^ 1 = 0.
		return ((int) (value ^ (value >>> 32)));
	}
}
