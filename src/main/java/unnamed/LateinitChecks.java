package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's lateinit access failure (Intrinsics) under the callers' name. */
public final class LateinitChecks {

    private LateinitChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
