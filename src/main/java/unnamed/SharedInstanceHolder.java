/*
 * Lazily creates one shared BooleanPreference on the first getInstance call and keeps it in a
 * static LazyValue.
 */
package unnamed;

public abstract class SharedInstanceHolder {

    public static final LazyValue instance;

    static {
        instance = new LazyValue(new InstanceInitializer((byte) 4));
    }

    public static BooleanPreference getInstance() {
        return (BooleanPreference) instance.getValue();
    }
}
