/*
 * Bound property reference whose invoke returns the simple class name of its receiver.
 * computeReflected returns the reference itself after a getClass call on KotlinReflection.factory,
 * which throws if that factory is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KCallable;

public final class ReceiverSimpleNameFunction extends PropertyReference0Impl implements Function0 {
    public ReceiverSimpleNameFunction(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return receiver.getClass().getSimpleName();
    }

    @Override
    public final KCallable computeReflected() {
        KotlinReflection.factory.getClass();
        return this;
    }
}
