/*
 * A context element that wraps a ContextValue and always reports the shared Key. Lookup, removal
 * and combining are delegated to CoroutineLauncher helpers, while fold passes the accumulator and
 * this element to the given function.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ContextElement implements HasKey {
    public static final FirebaseSessionHelper Key = new FirebaseSessionHelper((byte) 29);
    public final ContextValue delegate;

    public ContextElement(ContextValue value) {
        this.delegate = value;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction) {
        // Folding one element calls the function once, with the initial value as the accumulator.
        return suspendFunction.invoke(obj, this);
    }

    @Override
    public final HasKey get(ContextKey key) {
        return CoroutineLauncher.getElement(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return Key;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        return CoroutineLauncher.minusElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineLauncher.plusContext(this, coroutineContext);
    }
}
