package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks under the callers' name. */
public final class Preconditions {

    private Preconditions() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** The value, after Kotlin's null check (a null throws NullPointerException). */
    public static Object checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
        return value;
    }
}
