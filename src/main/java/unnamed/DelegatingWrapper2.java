/*
 * Wraps a DelegateTarget: getDelegate returns the inherited delegate field, and clone returns
 * whatever the base class's duplicate produces.
 */
package unnamed;

public final class DelegatingWrapper2 extends DelegateBase implements Delegate {
    @Override
    public final DelegateTarget getDelegate() {
        return delegate;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public DelegatingWrapper2(DelegateTarget delegate) {
        super(delegate);
    }
}
