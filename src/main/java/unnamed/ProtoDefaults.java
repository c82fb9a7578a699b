/*
 * Holds one LazyValue whose content is produced by a DefaultSettingsFactory.
 */
package unnamed;

public abstract class ProtoDefaults {

    public static final LazyValue DEFAULT_OPTIONS = new LazyValue(new DefaultSettingsFactory((byte) 12));
}
