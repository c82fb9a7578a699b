/*
 * Writes a String as UTF-8 into a caller's array from offset i, within a budget of i2 bytes, and
 * returns the offset just past the last byte written. An ASCII prefix is copied byte for byte, and
 * the rest is encoded one char at a time into 1 to 4 bytes, with surrogate pairs joined into one
 * code point.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class Utf8Encoder {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the field makes sure PlatformFlags is initialized first.
        int platformFlags = PlatformFlags.value;
    }

    public static int encodeUtf8(String str, byte[] bArr, int i, int i2) {
        int length = str.length();
        int i3 = 0;
        int i4;
        while (true) {
            i4 = i + i2;
            // Stops at the first non-ASCII char or when the budget runs out; i4 is the exclusive
            // end of the writable range.
            if (i3 >= length || i3 + i >= i4) {
                break;
            }
            char c = str.charAt(i3);
            if (c >= 128) {
                break;
            }
            bArr[i3 + i] = (byte) c;
            i3++;
        }
        if (i3 == length) {
            // All-ASCII input that fit is done; for "abc" at offset 2 this returns 5.
            return i + length;
        }
        int i5 = i + i3;
        while (i3 < length) {
            char charAt = str.charAt(i3);
            if (charAt < 128 && i5 < i4) {
                bArr[i5] = (byte) charAt;
                i5++;
            } else if (charAt < 2048 && i5 <= i4 - 2) {
                int i6 = i5 + 1;
                bArr[i5] = (byte) ((charAt >>> 6) | 960);
                i5 += 2;
                bArr[i6] = (byte) ((charAt & '?') | 128);
            } else {
                // Chars outside the surrogate range 0xD800 to 0xDFFF take three bytes when three
                // fit.
                if ((charAt < 55296 || 57343 < charAt) && i5 <= i4 - 3) {
                    int i7 = i5 + 1;
                    bArr[i5] = (byte) ((charAt >>> '\f') | 480);
                    int i8 = i7 + 1;
                    bArr[i7] = (byte) (((charAt >>> 6) & 63) | 128);
                    i5 = i8 + 1;
                    bArr[i8] = (byte) ((charAt & '?') | 128);
                } else if (i5 <= i4 - 4) {
                    int i9 = i3 + 1;
                    // A surrogate that does not begin a valid pair falls back to String.getBytes
                    // for the whole string, copies that result to offset i and returns at once.
                    if (i9 == str.length() || !Character.isSurrogatePair(charAt, str.charAt(i9))) {
                        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                        int length2 = bytes.length;
                        if (length2 - i > i2) {
                            throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                        }
                        System.arraycopy(bytes, 0, bArr, i, length2);
                        return i + length2;
                    }
                    char charAt2 = str.charAt(i9);
                    int codePoint = Character.toCodePoint(charAt, charAt2);
                    int i10 = i5 + 1;
                    bArr[i5] = (byte) ((codePoint >>> 18) | 240);
                    int i11 = i10 + 1;
                    bArr[i10] = (byte) (((codePoint >>> 12) & 63) | 128);
                    int i12 = i11 + 1;
                    bArr[i11] = (byte) (((codePoint >>> 6) & 63) | 128);
                    i5 = i12 + 1;
                    bArr[i12] = (byte) ((codePoint & 63) | 128);
                    // Moves past the low surrogate already used; the i3++ at the end of the loop
                    // then steps to the next char.
                    i3 = i9;
                } else {
                    if (charAt >= 55296 && charAt <= 57343) {
                        int i9 = i3 + 1;
                        if (i9 == str.length() || !Character.isSurrogatePair(charAt, str.charAt(i9))) {
                            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
                            int length2 = bytes.length;
                            if (length2 - i > i2) {
                                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                            }
                            System.arraycopy(bytes, 0, bArr, i, length2);
                            return i + length2;
                        }
                    }
                    // Reached when a char needs more bytes than remain, which throws
                    // ArrayIndexOutOfBoundsException; a broken surrogate still takes the getBytes
                    // path first.
                    throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                }
            }
            i3++;
        }
        return i5;
    }
}
