/*
 * Static forwarders to Intrinsics, one per overload, so each call binds to the matching Intrinsics
 * signature.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics helpers under the callers' names. */
public final class KotlinChecks {

    private KotlinChecks() {
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the property and never returns
     * normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * This is null-safe: two nulls are equal, otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * A null boxed side gives false; otherwise the primitive float values are compared with ==.
     */
    public static boolean areEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualFloats(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Two nulls are equal, and a single null gives false.
     */
    public static boolean areEqualFloats(Float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualFloats(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }
}
