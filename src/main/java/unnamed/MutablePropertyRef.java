package unnamed;

/** A reference to a property that can also be set. */
public final class MutablePropertyRef extends PropertyRefImpl {
    public MutablePropertyRef(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
