/*
 * Static forwards to kotlin.jvm.internal.Intrinsics: G throws for a property read before it was
 * set, F builds a string, and l, k, g and j each offer the same four areEqual overloads, so any of
 * those letters gives identical answers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under its shrunk name and member letters. */
public final class ji1 {

    private ji1() {
    }

    /**
     * Never returns normally; Intrinsics throws an UninitializedPropertyAccessException naming the
     * property.
     */
    public static void G(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** {@code prefix + value}. */
    public static String F(Object value, String prefix) {
        // The arguments are swapped on the way in, so F(5, "id=") gives "id=5".
        return Intrinsics.stringPlus(prefix, value);
    }

    /**
     * Two nulls are equal and one null is not; otherwise the first's equals decides, so boxed NaN
     * equals boxed NaN.
     */
    public static boolean l(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * With a primitive side the values compare by ==, so a null box gives false and NaN never
     * equals NaN, unlike the Object overload.
     */
    public static boolean l(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean l(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean l(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean k(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean k(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean k(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean k(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean g(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean g(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean g(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean j(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean j(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean j(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean j(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }
}
