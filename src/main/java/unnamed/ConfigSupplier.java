/*
 * Supplies the DefaultOptions kept in a ValueHolder, with the single shared INSTANCE serving as
 * the Supplier.
 */
package unnamed;

public final class ConfigSupplier implements Supplier {
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();
    public final ValueHolder lazy = new ValueHolder(new DefaultOptions());

    public ConfigSupplier() {
    }

    @Override
    public final Object get() {
        return (DefaultOptions) this.lazy.value;
    }
}
