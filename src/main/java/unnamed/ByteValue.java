/*
 * Final wrapper around one byte that passes it unchanged to BaseByteType.
 */
package unnamed;

public final class ByteValue extends BaseByteType {
    public ByteValue(byte value) {
        super(value);
    }
}
