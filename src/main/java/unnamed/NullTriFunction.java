/*
 * Shared three-argument function that ignores its arguments and always returns null; use INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class NullTriFunction implements Function3 {
    public static final NullTriFunction INSTANCE = new NullTriFunction();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return null;
    }
}
