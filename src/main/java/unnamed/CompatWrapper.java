/*
 * Adapts any AsyncResult to this type, returning an existing CompatWrapper as is and otherwise
 * wrapping it in a ForwardingFuture.
 */
package unnamed;

public abstract class CompatWrapper
        extends BaseFuture {
    
    public static CompatWrapper wrap(final AsyncResult result) {
        if (result instanceof CompatWrapper) {
            return (CompatWrapper) result;
        }
        return new ForwardingFuture(result);
    }
}
