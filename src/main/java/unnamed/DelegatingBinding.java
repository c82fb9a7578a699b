/*
 * Exposes the MessageLite kept by DelegateBase as its binding, and clone returns whatever
 * copyDelegate produces.
 */
package unnamed;

public final class DelegatingBinding extends DelegateBase implements Delegate {
    @Override
    public final MessageLite getBinding() {
        return delegate;
    }

    public DelegatingBinding(MessageLite delegate) {
        super(delegate);
    }

    @Override
    public final Object clone() {
        return this.copyDelegate();
    }
}
