/*
 * Final ba4 subclass that only passes its c91 delegate to the superclass constructor.
 */
package unnamed;

public final class DelegatingWrapper extends ba4 {
    public DelegatingWrapper(c91 wrappedDelegate) {
        super(wrappedDelegate);
    }
}
