/*
 * Immutable holder of a single byte that is set once in the constructor.
 */
package unnamed;

public final class ByteHolder {
    public final byte kind;

    public ByteHolder(byte kind) {
        this.kind = kind;
    }
}
