/*
 * Forwards to Kotlin's collection functions. collectionSizeOrDefault and sizeOrDefault are one
 * call under two names.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers (kotlin.collections.CollectionsKt) under the callers' names. */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * Gives the size of a Collection, else defaultSize. For example, a plain Iterable with
     * defaultSize 10 gives 10.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /**
     * Called with no elements, this gives Kotlin's shared empty list.
     */
    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
