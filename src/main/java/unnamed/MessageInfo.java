/*
 * Keeps a message schema, its info string and its objects, and decodes an int of flags from the
 * leading chars of info.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageInfo {
    public final MessageLite schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfo(MessageLite schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;
        char firstChar = info.charAt(0);
        // A first char below 0xD800 is the whole value. Otherwise each char at or above 0xD800
        // adds its low 13 bits, 13 bits further up each time, and the first char below 0xD800
        // supplies the top bits.
        if (firstChar < 0xD800) {
            flags = firstChar;
            return;
        }
        int result = firstChar & 0x1FFF;
        int shift = 13;
        int index = 1;
        char c;
        while ((c = info.charAt(index++)) >= 0xD800) {
            result |= (c & 0x1FFF) << shift;
            shift += 13;
        }
        flags = result | (c << shift);
    }

    public final int getSyntax() {
        int flags = this.flags;
        // Bit 1 gives 1, else bit 4 gives 3, else 2; flags 0x41 has bit 1 set and so gives 1.
        if ((flags & 1) != 0) {
            return 1;
        }
        return (flags & 4) == 4 ? 3 : 2;
    }
}
