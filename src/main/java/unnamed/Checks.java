/*
 * Exposes Kotlin runtime failures and equality checks as static methods. Every method here except
 * areEqual throws at once and never returns.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin intrinsics and require()/when failures under the callers' names. */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException, which names the property.
     * throwUninitializedProperty is the same call under another name.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * These mixed boxed and primitive overloads give false when the boxed side is null. Otherwise
     * they compare with ==, so a NaN never equals anything.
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

    /** A required value or view is missing. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * This throws the same exception as fail under a second name.
     */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Meant for a when over every case that matched none of them.
     */
    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
