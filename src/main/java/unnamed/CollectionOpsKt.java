package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

/**
 * Kotlin collection helpers (kotlin.collections.CollectionsKt, ArraysKt) under the callers'
 * names. binarySearch takes (list, fromIndex, comparison, defaults) as Kotlin's
 * binarySearch(fromIndex, toIndex, comparison) with its default-arguments mask: bit 1 means
 * fromIndex 0; the search always runs to the end of the list.
 */
public final class CollectionOpsKt {

    private CollectionOpsKt() {
    }

    public static List asList(Object... elements) {
        return ArraysKt.asList(elements);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static int binarySearch(List list, int fromIndex, Function1 comparison, int defaults) {
        return CollectionsKt.binarySearch(list, (defaults & 1) != 0 ? 0 : fromIndex, list.size(), comparison);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static IntRange indices(Collection collection) {
        return CollectionsKt.getIndices(collection);
    }
}
