/*
 * Wraps one byte in a BaseByteType subtype; the four public constants are separate instances, each
 * built from the same bit pattern 0b1011.
 */
package unnamed;

public final class ByteSubType extends BaseByteType {

    public static final ByteSubType FIRST = new ByteSubType((byte) 0b1011);
    public static final ByteSubType SECOND = new ByteSubType((byte) 0b1011);
    public static final ByteSubType THIRD = new ByteSubType((byte) 0b1011);
    public static final ByteSubType FOURTH = new ByteSubType((byte) 0b1011); // 11

    public ByteSubType(byte value) {
        super(value);
    }
}
