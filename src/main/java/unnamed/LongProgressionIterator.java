/*
 * Iterates the longs from first to end inclusive, one step at a time, returning them as boxed
 * values.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class LongProgressionIterator implements Iterator, KMappedMarker {
    public final long end;
    public boolean hasNextValue;
    public long nextValue;

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        long next = this.nextValue;
        // When next reaches end, hasNextValue is cleared instead of incrementing, so end itself is
        // returned and an end of Long.MAX_VALUE cannot overflow. For example, (3, 5) yields 3, 4
        // and 5.
        if (next != this.end){
            this.nextValue = 1L + next;
        } else {
            if (!this.hasNextValue) {
                ErrorLog.noSuchElement();
                return null;
            }
            this.hasNextValue = false;
        }
        return next;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public LongProgressionIterator(long first, long end) {
        this.end = end;
        boolean nonEmpty;
        // When first is greater than end the iterator starts empty, and nextValue is set to end so
        // the first next() call takes the exhausted branch.
        if (first <= end) {
            nonEmpty = true;
        } else {
            nonEmpty = false;
        }
        this.hasNextValue = nonEmpty;
        this.nextValue = !nonEmpty ? end : first;
    }
}
