/*
 * Value key made of a set of keys and an optional FilterPredicate. Both equals and hashCode use
 * the two fields, and EMPTY pairs an empty set with no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class SelectionKey {
    public static final SelectionKey EMPTY;
    public final FilterPredicate filter;
    public final Set keys;

    static {
        ArrayList arrayList = new ArrayList();
        EMPTY = new SelectionKey(CollectionUtils.toSet(arrayList), null);
    }

    public SelectionKey(Set keys, FilterPredicate filter) {
        this.keys = keys;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof SelectionKey) && ((SelectionKey) other).keys.equals(this.keys) && Preconditions2.areEqual(((SelectionKey) other).filter, this.filter);
    }

    @Override
    public final int hashCode() {
        // A null filter adds 0, so an empty key set, whose Set hash is 0, gives (0 + 1517) * 41 =
        // 62197.
        int keysHash = (this.keys.hashCode() + 1517) * 41;
        FilterPredicate filter = this.filter;
        return keysHash + (filter != null ? filter.hashCode() : 0);
    }
}
