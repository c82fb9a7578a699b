/*
 * Final BaseByteType subclass forwarding its type byte; DEFAULT is one shared instance.
 */
package unnamed;

public final class ByteTypeSingleton extends BaseByteType {
    public static final ByteTypeSingleton DEFAULT = new ByteTypeSingleton((byte) 11);

    public ByteTypeSingleton(byte type) {
        super(type);
    }
}
