/*
 * Holds one shared, lazily created settings value, built by the default settings factory with kind
 * 8.
 */
package unnamed;

public abstract class DefaultSettingsHolder {
    public static final LazyValue settings = new LazyValue(new DefaultSettingsFactory((byte) 8));
}
