/*
 * Passes a string and a byte unchanged to the NamedValue constructor.
 */
package unnamed;

public final class NamedByteValue extends NamedValue {
    public NamedByteValue(String str, byte b) {
        super(str, b);
    }
}
