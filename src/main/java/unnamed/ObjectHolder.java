/*
 * Delegate over a MessageLite. getMessage returns the inherited message field, and clone defers to
 * cloneBase.
 */
package unnamed;

public final class ObjectHolder extends DelegateBase implements Delegate {
    public ObjectHolder(MessageLite messageLite) {
        super(messageLite);
    }

    @Override
    public final MessageLite getMessage() {
        return this.message;
    }

    @Override
    public final Object clone() {
        return cloneBase();
    }
}
