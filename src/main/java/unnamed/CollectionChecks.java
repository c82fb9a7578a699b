package unnamed;

import kotlin.collections.CollectionsKt;

/** Adapter: the Kotlin standard library's index-overflow check under the name the code calls. */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
