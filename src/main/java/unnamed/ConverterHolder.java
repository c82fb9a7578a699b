/*
 * Both fields refer to the same LazyValue, made once at class initialization.
 */
package unnamed;

public abstract class ConverterHolder {
    public static final LazyValue converter = new LazyValue(new DefaultSettingsFactory((byte) 6));
    public static final LazyValue setting = converter;
}
