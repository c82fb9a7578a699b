/*
 * Supplies a ProvidedFactory built in the constructor and kept in an InstanceHolder. get returns
 * the holder's value, cast back.
 */
package unnamed;

public final class FactoryProvider implements InstanceSupplier {
    public static final FactoryProvider INSTANCE = new FactoryProvider();
    public final InstanceHolder holder;

    public FactoryProvider() {
        ProvidedFactory factory = new ProvidedFactory();
        holder = new InstanceHolder(factory);
    }

    @Override
    public final Object get() {
        return (ProvidedFactory) holder.value;
    }
}
