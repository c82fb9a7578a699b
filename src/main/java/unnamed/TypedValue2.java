/*
 * Mutable holder of a type byte with payload and extra objects.
 */
package unnamed;

public final class TypedValue2 {
    public Object extra;
    public Object payload;
    public byte type;
}
