package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** kotlin.collections' listOf under the name the padding editor calls it by. */
public final class ListFactory {
    private ListFactory() {
    }

    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }
}
