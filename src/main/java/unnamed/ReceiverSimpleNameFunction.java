package unnamed;

public final class ReceiverSimpleNameFunction extends BoundCallableReference implements ValueProvider {
    public ReceiverSimpleNameFunction(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return receiver.getClass().getSimpleName();
    }

    @Override
    public final ReflectedCallable asFunction() {
        KotlinReflection.factory.getClass();
        return this;
    }
}
