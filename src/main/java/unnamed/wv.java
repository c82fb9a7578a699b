/*
 * Static forwarders to Kotlin collection functions: each method hands its arguments unchanged to
 * one CollectionsKt or CollectionOpsKt function, so Java callers reach them through these short
 * names.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin collection helpers (CollectionsKt) under their shrunk name and letters. */
public final class wv {

    private wv() {
    }

    public static List g0(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List h0(Object... elements) {
        return CollectionsKt.mutableListOf(elements);
    }

    public static int f0(List list) {
        // The last index is the size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    /** binarySearch as in CollectionOpsKt. */
    public static int c0(List list, int fromIndex, Function1 comparison, int defaults) {
        return CollectionOpsKt.binarySearch(list, fromIndex, comparison, defaults);
    }

    public static void k0() {
        CollectionsKt.throwIndexOverflow();
    }
}
