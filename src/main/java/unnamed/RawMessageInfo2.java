/*
 * Holds a message's default instance, its encoded info string and its object table, and decodes a
 * flags int from the string's leading chars. getSyntax returns 1 when bit 0 of the flags is set, 3
 * when bit 2 is set, and 2 otherwise.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class RawMessageInfo2 {

  public final MessageLite info;

  public final String encodedInfo;

  public final Object[] objects;
  public final int flags;

  public RawMessageInfo2(MessageLite info, String encodedInfo, Object[] objects) {
    this.info = info;
    this.encodedInfo = encodedInfo;
    this.objects = objects;

    // Flags are stored as 13-bit chunks; chars at or above 0xD800 continue the value.
    char first = encodedInfo.charAt(0);
    // A first char below 0xD800 is the whole flags value; an empty encodedInfo throws
    // StringIndexOutOfBoundsException before this check.
    if (first < '\ud800') {
      this.flags = first;
      return;
    }

    // For example, chars 0xD800 then 0x0002 give 0x1800 | (2 << 13) = 22528.
    int result = first & 0x1fff;
    int i = 1;
    int shift = 13;
    char c;
    while ((c = encodedInfo.charAt(i++)) >= '\ud800') {
      result |= (c & 0x1fff) << shift;
      shift += 13;
    }
    this.flags = result | (c << shift);
  }

  public final int getSyntax() {
    if ((flags & 0x1) == 0x1) {
      return 1;
    }
    if ((flags & 0x4) == 0x4) {
      return 3;
    }
    return 2;
  }
}
