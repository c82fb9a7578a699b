/*
 * Wraps a copy of a byte array and compares it by value: equality and hash codes follow the array
 * contents, and toString prints them as hex. Instances come from of() or the constructor, which
 * both copy the source, and copyBytes hands out another fresh copy.
 */
package unnamed;

import java.util.Arrays;

public final class ImmutableBytes {
    public final byte[] bytes;

    /**
     * Copies the first length bytes of source; a length above source.length makes System.arraycopy
     * throw.
     */
    public ImmutableBytes(byte[] source, int length) {
        bytes = new byte[length];
        System.arraycopy(source, 0, bytes, 0, length);
    }

    /**
     * Copies the whole array; for null it reports an error through ErrorLog and, if that call
     * returns, gives back null.
     */
    public static ImmutableBytes of(byte[] bArr) {
        int length;
        if (bArr != null) {
            if (bArr.length > bArr.length) {
                length = bArr.length;
            } else {
                length = bArr.length;
            }
            return new ImmutableBytes(bArr, length);
        }
        ErrorLog.reportError("data must be non-null");
        return null;
    }

    public final byte[] copyBytes() {
        byte[] bArr = this.bytes;
        byte[] bArr2 = new byte[bArr.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        return bArr2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImmutableBytes)) {
            return false;
        }
        ImmutableBytes immutableBytes = (ImmutableBytes) obj;
        return Arrays.equals(immutableBytes.bytes, this.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Bytes(");
        byte[] bArr = this.bytes;
        StringBuilder sb2 = new StringBuilder(bArr.length << 1);
        for (byte b : bArr) {
            // Masking to 0..255 makes negative bytes print as two hex digits: byte -1 becomes 255,
            // giving 'f' (255/16=15) and 'f' (255%16=15).
            int i = b & 255;
            sb2.append("0123456789abcdef".charAt(i / 16));
            sb2.append("0123456789abcdef".charAt(i % 16));
        }
        String sb3 = sb2.toString();
        sb.append(sb3);
        sb.append(")");
        return sb.toString();
    }
}
