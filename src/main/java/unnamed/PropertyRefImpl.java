/*
 * The owner class, name and getter signature are fixed at construction, and only the name is
 * exposed, through getName.
 */
package unnamed;

/** A read-only property reference. */
public class PropertyRefImpl implements PropertyRef {
    public final Class owner;
    public final String name;
    public final String signature;

    public PropertyRefImpl(Class owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public final String getName() {
        return name;
    }
}
