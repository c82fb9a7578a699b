/*
 * Supplies one shared DefaultState, created once in a holder of the single INSTANCE and returned
 * by get.
 */
package unnamed;

public final class SingletonSupplier implements ValueProvider {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final ValueHolder holder = new ValueHolder(new DefaultState());

    public SingletonSupplier() {
    }

    @Override
    public final DefaultState get() {
        return (DefaultState) this.holder.value;
    }
}
