/*
 * Keeps a shared registry of constructors, keyed by source and target type, as an immutable
 * snapshot inside an AtomicReference. Each change copies the current snapshot into a
 * RegistryBuilder, edits the copy, and publishes a new snapshot, so readers of registry.get()
 * never see a change half made. Both mutators are synchronized, so two writers cannot start from
 * the same snapshot and lose one of the updates.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/** Registry of primitive constructors. */
public final class ConstructorRegistry {
    public static final ConstructorRegistry INSTANCE = new ConstructorRegistry();
    public final AtomicReference<RegistrySnapshot> registry;

    public ConstructorRegistry() {
        RegistryBuilder mutableRegistry = new RegistryBuilder();
        RegistrySnapshot registry = new RegistrySnapshot(mutableRegistry);
        this.registry = new AtomicReference(registry);
    }

    /**
     * A key that is already taken accepts only the very same object again, which leaves the map
     * unchanged; any other binding under that key goes to throwGeneralSecurity. A null argument
     * goes to reportNull.
     */
    public final synchronized void register(TypeBinding constructor) {
        RegistrySnapshot current = registry.get();
        RegistryBuilder mutableRegistry = new RegistryBuilder(current);
        HashMap constructors = mutableRegistry.constructors;
        if (constructor != null) {
            ConstructorKey key = new ConstructorKey(constructor.fromType, constructor.toType);
            if (constructors.containsKey(key)) {
                TypeBinding existing = (TypeBinding) constructors.get(key);
                if (!existing.equals(constructor) || constructor != existing) {
                    TinkKeyProcessor.throwGeneralSecurity(key,
                            "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                }
            } else {
                constructors.put(key, constructor);
            }
        } else {
            ErrorLog.reportNull("primitive constructor must be non-null");
        }

        // A new snapshot is built and published even when the map did not change.
        RegistrySnapshot updated = new RegistrySnapshot(mutableRegistry);
        this.registry.set(updated);
    }

    /**
     * Same copy, edit and publish cycle as register; the wrapper is handed to the builder's
     * addWrapper.
     */
    public final synchronized void add(WrapperEntry wrapper) {
        RegistrySnapshot current = registry.get();
        RegistryBuilder mutableRegistry = new RegistryBuilder(current);
        mutableRegistry.addWrapper(wrapper);
        RegistrySnapshot updated = new RegistrySnapshot(mutableRegistry);
        registry.set(updated);
    }
}
