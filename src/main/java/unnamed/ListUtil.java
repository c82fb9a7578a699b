/*
 * Static forwarders to Kotlin's list functions; each call passes its arguments on unchanged and
 * keeps no state.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin list helpers under the callers' names; binarySearch as in CollectionOpsKt. */
public final class ListUtil {

    private ListUtil() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    /**
     * Size minus one, so an empty list gives -1.
     */
    public static int lastIndex(List list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int binarySearch(List list, int fromIndex, Function1 comparison, int defaults) {
        return CollectionOpsKt.binarySearch(list, fromIndex, comparison, defaults);
    }
}
