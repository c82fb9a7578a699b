/*
 * Static forwarders to Kotlin's array and list functions, with no state of their own; callers pick
 * the helper by the kind of list they need.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin list helpers under the callers' names; binarySearch as in CollectionOpsKt. */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * The list is a view over the passed array, not a copy.
     */
    public static List asList(Object... elements) {
        return ArraysKt.asList(elements);
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * A new mutable ArrayList holding the elements.
     */
    public static ArrayList arrayListOf(Object... elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /**
     * Throws instead of returning.
     */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int binarySearch(List list, int fromIndex, Function1 comparison, int defaults) {
        return CollectionOpsKt.binarySearch(list, fromIndex, comparison, defaults);
    }
}
