/*
 * Routes lateinit and null checks to Kotlin's Intrinsics, so Java callers throw the same
 * exceptions Kotlin code would.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks under the callers' name. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
