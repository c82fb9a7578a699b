package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin collection helpers (kotlin.collections.CollectionsKt) under the callers' names.
 * joinToString takes (iterable, separator, prefix, postfix, limit, truncated, defaults) with the
 * default-arguments mask of Kotlin's joinToString.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      int limit, CharSequence truncated, int defaults) {
        return CollectionsKt.joinToString(iterable,
                (defaults & 1) != 0 ? ", " : separator,
                (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix,
                (defaults & 8) != 0 ? -1 : limit,
                (defaults & 16) != 0 ? "..." : truncated,
                null);
    }

    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    public static <T> T firstElement(List<T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T lastElement(List<T> list) {
        return CollectionsKt.last(list);
    }

    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    public static List toMutableList(Iterable iterable) {
        return CollectionsKt.toMutableList(iterable);
    }

    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** Whether the Booleans hold a true one. */
    public static boolean anyTrue(Iterable results) {
        return CollectionsKt.contains(results, Boolean.TRUE);
    }

    public static Iterable wrapEntries(Iterable entries) {
        return CollectionsKt.toList(entries);
    }

    /** What the loop over a list that must stay empty throws when it finds an element. */
    public static RuntimeException unexpectedElement(Iterator iterator) {
        return new IllegalStateException("Unexpected element " + iterator.next());
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
