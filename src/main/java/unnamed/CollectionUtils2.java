package unnamed;

import kotlin.collections.CollectionsKt;

/** kotlin's collectionSizeOrDefault under the name SkewAdapter calls it by. */
public abstract class CollectionUtils2 {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
