/*
 * Base64 codec over a 64-character alphabet. Encoding packs three bytes into a 24-bit group and
 * emits four six-bit alphabet indices. Decoding strips padding, checks the remaining length
 * against the alphabet's padding table, and reverses the packing. A trailing one or two bytes are
 * handed to encodeTail. createCodec rebuilds the codec with a different alphabet or padding
 * character.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseCodec {
    public Base64Encoder(String str, String str2) {
        // Builds an Alphabet from the two strings, using the second one's characters, and fixes
        // the padding character to '='.
        this(new Alphabet(str, str2.toCharArray()), '=');
    }

    @Override
    public final int decode(byte[] bArr, CharSequence charSequence) throws DecodingException {
        CharSequence trimPadding = trimPadding(charSequence);
        int length = trimPadding.length();
        Alphabet alphabet = this.alphabet;
        // The table is indexed by the unpadded length modulo the chunk size, so lengths with an
        // invalid remainder are rejected before any decoding.
        if (!alphabet.validPadding[length % alphabet.charsPerChunk]) {
            throw new DecodingException("Invalid input length " + trimPadding.length());
        }
        int i = 0;
        int i2 = 0;
        // each group of up to four characters yields up to three bytes
        while (i2 < trimPadding.length()) {
            // The first two characters give the top 12 bits of a 24-bit group. With indices 19 and
            // 16, bits 23–16 are (19<<2)|(16>>4) = 77, so one byte is always written per group.
            int chunk = alphabet.decode(trimPadding.charAt(i2)) << 18
                    | alphabet.decode(trimPadding.charAt(i2 + 1)) << 12;
            bArr[i++] = (byte) (chunk >>> 16);
            if (i2 + 2 < trimPadding.length()) {
                chunk |= alphabet.decode(trimPadding.charAt(i2 + 2)) << 6;
                bArr[i++] = (byte) ((chunk >>> 8) & 255);
                if (i2 + 3 < trimPadding.length()) {
                    chunk |= alphabet.decode(trimPadding.charAt(i2 + 3));
                    bArr[i++] = (byte) (chunk & 255);
                }
            }
            i2 += 4;
        }
        // Returns the number of bytes written. bArr must already be large enough for them.
        return i;
    }

    @Override
    public final void encode(StringBuilder sb, byte[] bArr, int i) throws IOException {
        // Only the first i bytes of bArr are encoded.
        ArgumentChecks.checkRange(0, i, bArr.length);
        int i2 = 0;
        for (int remaining = i; remaining >= 3; remaining -= 3) {
            int i3 = i2 + 2;
            int i4 = (bArr[i2] & 255) << 16;
            int i5 = 255 & bArr[i2 + 1];
            i2 += 3;
            // Example: bytes 77, 97, 110 form 0x4D616E, which splits into the indices 19, 22, 5
            // and 46.
            int i6 = i4 | (i5 << 8) | (bArr[i3] & 255);
            Alphabet alphabet = this.alphabet;
            char[] cArr = alphabet.chars;
            char[] cArr2 = alphabet.chars;
            sb.append(cArr[i6 >>> 18]);
            sb.append(cArr2[(i6 >>> 12) & 63]);
            sb.append(cArr2[(i6 >>> 6) & 63]);
            sb.append(cArr2[i6 & 63]);
        }
        // A tail of one or two bytes is left when i is not a multiple of three.
        if (i2 < i) {
            encodeTail(sb, bArr, i2, i - i2);
        }
    }

    @Override
    public final BaseCodec createCodec(Alphabet alphabet, Character ch) {
        return new Base64Encoder(alphabet, ch);
    }

    public Base64Encoder(Alphabet alphabet, Character ch) {
        super(alphabet, ch);
        // An alphabet with any other length than 64 is rejected.
        ArgumentChecks.checkArgument(alphabet.chars.length == 64);
    }
}
