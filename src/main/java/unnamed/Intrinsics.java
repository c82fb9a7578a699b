/*
 * Forwards statically to kotlin.jvm.internal.Intrinsics. G throws the uninitialized-property error
 * for the given name, and l and k are the same null-safe equality check under two names, each with
 * overloads that pair a boxed and a primitive float or double.
 */
package unnamed;

/**
 * The shrunk member letters of kotlin.jvm.internal.Intrinsics that some callers use; the other
 * callers import the real class.
 */
public final class Intrinsics {

    private Intrinsics() {
    }

    /**
     * Never returns normally; the library call always throws.
     */
    public static void G(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * True when both are null or when first.equals(second) holds.
     */
    public static boolean l(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /**
     * False when the boxed side is null; otherwise compares with ==, so NaN never equals NaN.
     */
    public static boolean l(Float first, float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean l(float first, Float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    /**
     * Same rule for doubles: a null boxed side gives false.
     */
    public static boolean l(Double first, double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean k(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean k(Float first, float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean k(float first, Float second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static boolean k(Double first, double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
