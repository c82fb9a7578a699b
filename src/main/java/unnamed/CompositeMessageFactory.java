/*
 * Looks up components through an array of registries, asking each in order and using the first
 * that reports it can serve the class.
 */
package unnamed;

public final class CompositeMessageFactory implements ComponentRegistry {
    public ComponentRegistry[] factories;

    @Override
    public final Component getComponent(Class messageClass) {
        // factories must be assigned before either method is called.
        for (ComponentRegistry factory : factories) {
            if (factory.hasComponent(messageClass)) {
                return factory.getComponent(messageClass);
            }
        }
        // When no registry matches, the class name is logged and null is returned.
        ErrorLog.logError("No factory is available for message type: " + messageClass.getName());
        return null;
    }

    @Override
    public final boolean hasComponent(Class messageClass) {
        for (ComponentRegistry factory : factories) {
            if (factory.hasComponent(messageClass)) {
                return true;
            }
        }
        return false;
    }
}
