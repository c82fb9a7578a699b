package unnamed;

/**
 * Backing value of a property set once before it is read (tag 3, as Kotlin's Delegates.notNull()):
 * reading it unset is an error naming the property.
 */
public final class LockSettings {
    public final byte kind;
    public Object value;

    public LockSettings(byte kind) {
        this.kind = kind;
    }

    public final Object getValue(Object thisRef, PropertyRef property) {
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    public final void setValue(Object thisRef, PropertyRef property, Object value) {
        this.value = value;
    }
}
