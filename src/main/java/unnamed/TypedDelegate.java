/*
 * Wraps a DelegateTarget and tags it with a kind byte. For every kind, getDelegate returns the
 * same stored delegate and clone returns duplicate(), so the kind changes neither result.
 */
package unnamed;

public final class TypedDelegate extends DelegateBase implements Delegate {
    public final byte kind;

    public TypedDelegate(DelegateTarget delegate, byte kind) {
        super(delegate);
        this.kind = kind;
    }

    @Override
    public final DelegateTarget getDelegate() {
        switch (this.kind) {
            case 0: {
                return delegate;
            }
            case 1: {
                return delegate;
            }
            case 2: {
                return delegate;
            }
            case 3: {
                return delegate;
            }
            default: {
                return delegate;
            }
        }
    }

    @Override
    public final Object clone() {
        switch (this.kind) {
            case 0: {
                return duplicate();
            }
            case 1: {
                return duplicate();
            }
            case 2: {
                return duplicate();
            }
            case 3: {
                return duplicate();
            }
            default: {
                return duplicate();
            }
        }
    }
}
