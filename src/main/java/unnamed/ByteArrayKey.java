/*
 * Keeps the whole array for H() but gives ct4 a copy of only its first 25 bytes, zero-padded if
 * shorter.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayKey extends ct4 {
    public final byte[] bytes;

    public ByteArrayKey(byte[] bArr) {
        super(Arrays.copyOfRange(bArr, 0, 25));
        this.bytes = bArr;
    }

    @Override
    public final byte[] H() {
        return this.bytes;
    }
}
