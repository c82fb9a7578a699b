/*
 * Static forwards to Kotlin's Intrinsics.areEqual and to String.valueOf. The overloads differ only
 * in which side is a boxed Float and in their names.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality (Intrinsics) and number-to-text under the callers' names. */
public final class Equality {

    private Equality() {
    }

    public static boolean equalValues(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * A null Float never equals a primitive float, so null on the boxed side gives false.
     */
    public static boolean equalValues(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalValues(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalFloats(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Two nulls count as equal; one null against a value does not.
     */
    public static boolean equalFloats(Float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalFloats(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Plain decimal digits with a leading minus for negatives: -3 gives "-3".
     */
    public static String formatIndex(int value) {
        return String.valueOf(value);
    }

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }

    public static String toDisplayString(int value) {
        return String.valueOf(value);
    }
}
