/*
 * Keeps a list of distinct non-null items that tolerates removal during iteration: while
 * iterationDepth is non-zero, remove nulls the slot and sets hasPendingRemoval instead of shifting
 * later items, and count tracks live items separately from the list size.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ObserverList<E> implements Iterable<E> {
    public ArrayList<E> items;
    public int iterationDepth;
    public int count;
    public boolean hasPendingRemoval;

    public final void add(E obj) {
        if (obj != null) {
            ArrayList<E> list = this.items;
            if (list == null) {
                list = this.items = new ArrayList(4);
            } else {
                // Nulls and duplicates are ignored; the backing list is created only on the first
                // add.
                if (list.contains(obj)) return;
            }
            list = this.items;
            list.add(obj);
            ++this.count;
        }
    }

    public final boolean remove(E element) {
        ArrayList<E> list = this.items;
        if (element != null && list != null) {
            int index = list.indexOf(element);
            if (index == -1) return false;
            // while iterating, removed slots are nulled instead of shifting the list
            if (this.iterationDepth == 0) {
                list.remove(index);
            } else {
                this.hasPendingRemoval = true;
                list.set(index, null);
            }
            // When the last live item goes, the list is dropped only if iterationDepth is zero;
            // otherwise the nulled list is kept.
            if (--this.count != 0) return true;
            if (this.iterationDepth != 0) return true;
            this.items = null;
            return true;
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return new SnapshotIterator(this);
    }
}
