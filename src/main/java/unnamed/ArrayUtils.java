package unnamed;

import java.util.List;
import kotlin.collections.ArraysKt;

/**
 * Kotlin array helpers (kotlin.collections.ArraysKt) under the callers' names. joinToString takes
 * (array, separator, defaults), where bit 1 of defaults means the default separator and the
 * other arguments take their defaults.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static List asList(Object... elements) {
        return ArraysKt.asList(elements);
    }

    public static List toList(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    public static String joinToString(Object[] elements, CharSequence separator, int defaults) {
        return ArraysKt.joinToString(elements, (defaults & 1) != 0 ? ", " : separator, "", "", -1, "...", null);
    }
}
