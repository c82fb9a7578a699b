/*
 * Static helpers that forward to Kotlin's kotlin.jvm.internal.Intrinsics and keep no state. Six
 * methods throw UninitializedPropertyAccessException for a named property, fifteen families of
 * four overloads test equality through Intrinsics.areEqual, and the rest build strings or read a
 * holder's value. Each equality family has the same overloads, (Object, Object), (Float, float),
 * (float, Float) and (Double, double), so Java's overload resolution on the argument types picks
 * the rule applied, not the method name.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's compiler intrinsics (kotlin.jvm.internal.Intrinsics) under the names the decompiled
 * callers use: lateinit access failures, null-safe equality and string concatenation.
 */
public final class Preconditions2 {

    /**
     * Private constructor: the class is only a holder of static methods.
     */
    private Preconditions2() {
    }

    /**
     * All six methods from here through checkNotNull(String) do the same thing: they throw
     * Kotlin's UninitializedPropertyAccessException with a message naming propertyName and never
     * return normally.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void fail(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void G(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void checkNotNull(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Null-safe equality: true when both are null, false when only first is null, otherwise
     * first.equals(second); two boxed Floats holding NaN count as equal here, and 0.0f against
     * -0.0f as unequal, following Float.equals.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Boxed against primitive: false for a null first, else a primitive == test, so NaN never
     * equals NaN and 0.0f equals -0.0f, the reverse of the Object overload.
     */
    public static boolean areEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Mirror of the previous overload: false when second is null, otherwise a primitive float
     * comparison.
     */
    public static boolean areEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Same rule for doubles: a null first gives false, otherwise first's double value is compared
     * with == to second.
     */
    public static boolean areEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * l forwards its four overloads exactly as areEqual does, so a (Float, float) call gets the
     * primitive rule and two boxed values get equals.
     */
    public static boolean l(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean l(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean l(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean l(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Like every family below, equal repeats the four areEqual overloads with the same results.
     */
    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean objectEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean objectEquals(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean objectEquals(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean objectEquals(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualNullable(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualNullable(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areEqualNullable(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * valuesEqual, like the others, returns the same as areEqual for matching argument types.
     */
    public static boolean valuesEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean valuesEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean valuesEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean valuesEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalValues(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalValues(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalValues(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalValues(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Whatever the name, equalsFloat(Object, Object) compares any two values with equals, e.g. the
     * Integer 1 against the Long 1L gives false.
     */
    public static boolean equalsFloat(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsFloat(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsFloat(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equalsFloat(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatEquals(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatEquals(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatEquals(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatsEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatsEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatsEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatsEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areFloatsEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areFloatsEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areFloatsEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean areFloatsEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean boxedFloatEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean boxedFloatEquals(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean boxedFloatEquals(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean boxedFloatEquals(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameValue(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameValue(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameValue(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameValue(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * k is one more copy of the four areEqual overloads.
     */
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

    /**
     * doublesEqual also takes the Float overloads; a Float and a float argument pick the (Float,
     * float) one, not the Double one.
     */
    public static boolean doublesEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean doublesEqual(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean doublesEqual(float first, Float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean doublesEqual(Double first, double second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.stringPlus with the operands the other way round: {@code prefix + value}. */
    public static String F(Object value, String prefix) {
        // Swaps the argument order for stringPlus, which yields prefix followed by value's string;
        // e.g. F(5, "n=") gives "n=5", and a null value appends "null".
        return Intrinsics.stringPlus(prefix, value);
    }

    public static String concat(String first, Object second, String third) {
        // Plain Java concatenation, so a null part becomes the text "null": ("a", null, "b") gives
        // "anullb".
        return first + second + third;
    }

    /** The value a {@link ValueHolder} holds. */
    public static Object unwrap(ValueHolder holder) {
        // Reads the holder's value field directly; a null holder throws NullPointerException.
        return holder.value;
    }

    /** Kotlin's appendElement, as joinToString uses it. */
    public static void appendElement(StringBuilder out, Object element, Function1 transform) {
        // A transform takes precedence; its result is cast to CharSequence, so a transform
        // returning another type throws ClassCastException.
        if (transform != null) {
            out.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element lands here and StringBuilder appends the four letters "null".
            out.append((CharSequence) element);
        } else if (element instanceof Character) {
            // Appended as a single char rather than through toString, which gives the same text.
            out.append(((Character) element).charValue());
        } else {
            // Any other object uses toString, e.g. Integer 42 appends "42".
            out.append(element.toString());
        }
    }
}
