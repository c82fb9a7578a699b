package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(initializer) as the callers name it. */
public final class LazyFactory {

    private LazyFactory() {
    }

    public static LazyValue lazy(Function0 initializer) {
        return new LazyValue(initializer);
    }
}
