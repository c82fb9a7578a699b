package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** Kotlin's listOf(...) under the callers' name. */
public final class ListBuilders {

    private ListBuilders() {
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
