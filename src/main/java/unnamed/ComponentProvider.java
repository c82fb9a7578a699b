/*
 * Supplies a ProvidedComponent that is created in the constructor and wrapped in an
 * InstanceHolder. get reads the holder's value and casts it.
 */
package unnamed;

public final class ComponentProvider implements InstanceSupplier {
    public static final ComponentProvider INSTANCE = new ComponentProvider();
    public final InstanceHolder holder;

    public ComponentProvider() {
        ProvidedComponent component = new ProvidedComponent();
        holder = new InstanceHolder(component);
    }

    @Override
    public final ProvidedComponent get() {
        return (ProvidedComponent) holder.value;
    }
}
