package unnamed;

import kotlin.enums.EnumEntries;

/** Adapter: iterating kotlin EnumEntries under the name the scale page calls (the second argument is the same list). */
public final class IteratorUtils {
    private IteratorUtils() {
    }

    public static EntriesIterator iterate(EnumEntries entries, EnumEntries sameEntries) {
        return new EntriesIterator(entries.iterator());
    }
}
