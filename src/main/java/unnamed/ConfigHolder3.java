/*
 * Holds one shared LazyValue built around a DefaultSettingsFactory of kind 10.
 */
package unnamed;

public abstract class ConfigHolder3 {
    public static final LazyValue DEFAULT_CONFIG = new LazyValue(new DefaultSettingsFactory((byte) 10));
}
