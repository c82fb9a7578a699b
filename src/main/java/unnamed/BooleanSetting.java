/*
 * A boolean property that keeps a default fixed at construction (held in readOnly) and a separate
 * current value read and written through the Object-typed accessors.
 */
package unnamed;

public final class BooleanSetting
        extends BaseProperty {
    
    public final boolean readOnly;
    
    /**
     * Volatile so a value set on one thread is seen by readers on another; it stays false until
     * setValue is called.
     */
    public volatile boolean currentValue;
    
    public BooleanSetting(String handler,
                          PropertySource filter,
                          boolean value) {
        super(handler, filter);
        this.readOnly = value;
    }
    
    @Override
    public final Object getDefaultValue() {
        return readOnly;
    }
    
    @Override
    public final Object getValue() {
        return currentValue;
    }
    
    @Override
    public final void setValue(Object newValue) {
        // The unchecked cast throws ClassCastException for a non-Boolean argument, and unboxing a
        // null throws NullPointerException.
        currentValue = ((Boolean) newValue);
    }
}
