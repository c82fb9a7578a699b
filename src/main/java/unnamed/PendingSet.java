/*
 * A copy-on-write set of any objects whose add, remove and clear also copy its size into a
 * volatile count.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of pending things; count follows its size.
 */
public final class PendingSet extends CopyOnWriteArraySet<Object> {
    public volatile int count;

    @Override
    public boolean add(Object element) {
        boolean added = super.add(element);
        // Rewritten even when a duplicate makes add return false; the size is then unchanged.
        count = size();
        return added;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        count = size();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        count = 0;
    }
}
