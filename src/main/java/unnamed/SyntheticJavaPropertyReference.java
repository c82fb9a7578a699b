/*
 * Represents a Kotlin property reference with no bound receiver. Before any use,
 * checkReflectionAvailable follows the computed reflected object and fails if reflection is absent
 * or the property is a synthetic Java one.
 */
package unnamed;

public final class SyntheticJavaPropertyReference extends ReflectableReference implements ReflectedProperty, InitializerFactory {

    public SyntheticJavaPropertyReference(Class owner, String name, String signature) {
        super(NoReceiver.INSTANCE, owner, name, signature, 0);
    }

    @Override
    public final ReflectedCallable getReflected() {
        // getClass forces a NullPointerException if the factory is unset; otherwise the reference
        // itself is returned.
        KotlinReflection.factory.getClass();
        return this;
    }

    public final void checkReflectionAvailable() {
        if (!isSyntheticJavaProperty) {
            ReflectedCallable reflected = compute();
            // compute returning this same object is taken to mean no reflection implementation is
            // on the classpath.
            if (reflected == this) {
                throw new ProcessingError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
            }
            ((SyntheticJavaPropertyReference) ((ReflectedProperty) reflected)).checkReflectionAvailable();
            return;
        }
        Assertions.unsupported("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
    }

    @Override
    public final Object invoke(Object receiver) {
        checkReflectionAvailable();
        throw null;
    }
}
