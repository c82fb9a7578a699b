/*
 * Holds one static forwarder and cannot be instantiated.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

/** Kotlin's collectionSizeOrDefault under the callers' name. */
public final class IterableUtil {

    private IterableUtil() {
    }

    /**
     * Returns size() for a Collection, otherwise defaultSize.
     */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
