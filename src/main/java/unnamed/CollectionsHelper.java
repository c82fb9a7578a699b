package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Copies of collections. */
public final class CollectionsHelper {
    private CollectionsHelper() {
    }

    /** A new list with the items, for a matcher that keeps it while the originals change. */
    public static List copyToList(Collection items) {
        return new ArrayList(items);
    }
}
