/*
 * Wraps a ProtoMessage, exposes it as the backing message, and answers clone() with whatever
 * duplicate() returns.
 */
package unnamed;

public final class CloneableSnapshot extends DelegateBase implements Delegate {

    @Override
    public final ProtoMessage getBacking() {
        return message;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }

    public CloneableSnapshot(ProtoMessage delegate) {
        super(delegate);
    }
}
