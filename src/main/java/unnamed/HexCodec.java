/*
 * Hex encoder and decoder over a 16-character Alphabet. The constructor builds a 512-entry table:
 * index b holds the digit for b's high nibble, and index b|0x100 holds the digit for its low
 * nibble. Encoding therefore needs two lookups per byte. Decoding combines the alphabet indices of
 * each character pair.
 */
package unnamed;

import java.io.IOException;

/** Hexadecimal encoding. */
public final class HexCodec extends EventDispatcher {
  public final char[] hexChars;

  public HexCodec(Alphabet alphabet) {
    super(alphabet, null);
    this.hexChars = new char[512];

    char[] chars = alphabet.chars;
    CornerTreatment.checkArgument(chars.length == 16);
    // For byte 0xA7 (167), hexChars[167] is chars[10] and hexChars[423] is chars[7].
    for (int i = 0; i < 256; ++i) {
      hexChars[i] = chars[i >>> 4];
      hexChars[i | 0x100] = chars[i & 0xF];
    }
  }

  @Override
  public int decodeTo(byte[] target, CharSequence chars) throws AbstractMessageLite {
    // An odd length cannot form whole bytes, so it is rejected before anything is written.
    if (chars.length() % 2 == 1) {
      throw new AbstractMessageLite("Invalid input length " + chars.length());
    }
    int bytesWritten = 0;
    // target must hold at least chars.length()/2 bytes; for example, "a7ff" writes 2 bytes.
    for (int i = 0; i < chars.length(); i += 2) {
      Alphabet alphabet = this.alphabet;
      char c1 = chars.charAt(i);
      int value1 = alphabet.indexOf(c1) << 4;

      char c2 = chars.charAt(i + 1);
      int value2 = alphabet.indexOf(c2);

      target[bytesWritten++] = (byte) (value1 | value2);
    }
    return bytesWritten;
  }

  @Override
  public void encodeTo(StringBuilder target, byte[] bytes, int off) throws IOException {
    int length = bytes.length;
    // off is used as the number of bytes to encode, counted from index 0, and checked against the
    // array length.
    int len = off;

    CornerTreatment.checkPositionIndexes(0, len, length);

    final Appendable builder = target;

    for (int i = 0; i < len; ++i) {
      final int b = bytes[i] & 0xFF; // clear the sign extension

      builder.append(this.hexChars[b]);
      builder.append(this.hexChars[b | 0x100]);
    }
  }

  @Override
  public EventDispatcher createInstance(Alphabet newAlphabet, Character newPaddingChar) {
    // Only the alphabet carries over to the new codec.
    return new HexCodec(newAlphabet);
  }
}
