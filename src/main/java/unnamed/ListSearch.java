package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** Kotlin's List.binarySearch(comparison) under the callers' name; see CollectionOpsKt. */
public final class ListSearch {

    private ListSearch() {
    }

    public static int binarySearch(List list, int fromIndex, Function1 comparison, int defaults) {
        return CollectionOpsKt.binarySearch(list, fromIndex, comparison, defaults);
    }
}
