package unnamed;

/**
 * Utilities used in manipulating UTF-8 strings.
 */
public abstract class Utf8Utils {
  /** UTF-8 codec, chosen by what the platform supports. */
  public static final StringCoder stringCoder =
      PlatformInfo.unsafeAvailable && PlatformInfo.arrayBacked && !RuntimeChecker.isDalvikVm()
          ? new StringCoder((byte) 1)
          : new StringCoder((byte) 0);

  /** Number of bytes in the encoded form of a string. */
  public static int utf8Length(String text) {
    int len = text.length();
    int i;
    // Skip the leading ASCII run.
    for (i = 0; i < len && text.charAt(i) < '\u0080'; i++) {}
    int utf8Bytes = len;
    while (i < len) {
      char c = text.charAt(i);
      if (c < '\u0800') {
        // Adds 1 only for chars from 0x80 to 0x7FF, which take two bytes. For 'é' (0xE9), 0x7F -
        // 0xE9 is negative, so shifting by 31 gives 1.
        utf8Bytes += (0x7F - c) >>> 31; // branch-free
        i++;
        continue;
      }
      int total = text.length();
      int extra = 0;
      for (; i < total; i++) {
        char ch = text.charAt(i);
        if (ch < '\u0800') {
          extra += (0x7F - ch) >>> 31;
        } else {
          // Chars from 0x800 up take three bytes. A valid pair counts 2 + 2 extra on top of 1 per
          // unit, giving 4 bytes.
          extra += 2;
          if ('\ud800' <= ch && ch <= '\udfff') {
            // A surrogate must start a valid pair.
            if (Character.codePointAt(text, i) < 65536) {
              throw new SurrogatePairException(i, total);
            }
            i++;
          }
        }
      }
      utf8Bytes += extra;
      break;
    }
    // The total can only fall below the char count if int addition wrapped.
    if (utf8Bytes >= len) {
      return utf8Bytes;
    }
    // The byte count overflowed int.
    Utf8Errors.lengthOverflow(utf8Bytes + 4294967296L);
    return 0;
  }
}
