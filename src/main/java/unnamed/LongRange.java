/*
 * Closed range of long values from start to endInclusive that can be iterated, compared and
 * printed as "start..end". A start greater than the end makes the range empty.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class LongRange implements Iterable, KMappedMarker {
    public final long start;
    public final long endInclusive;

    public LongRange(long start, long end) {
        this.start = start;
        long offset = 0;
        // offset is zero, so endInclusive equals end in both branches; for example, (5, 2) keeps 2
        // and is empty.
        this.endInclusive = start < end ? end - (offset < 0 ? 1 : 0) : end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            // Empty ranges all equal each other whatever their bounds, so 5..2 equals 9..1.
            // Non-empty ranges must match on both bounds.
            if (!isEmpty() || !((LongRange) obj).isEmpty()) {
                LongRange longRange = (LongRange) obj;
                if (this.start != longRange.start || this.endInclusive != longRange.endInclusive) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            // Every empty range hashes to -1, consistent with equals treating all empty ranges as
            // equal.
            return -1;
        }
        return Long.hashCode(this.endInclusive) + (Long.hashCode(this.start) * 31);
    }

    public final boolean isEmpty() {
        return this.start > this.endInclusive;
    }

    @Override
    public final Iterator iterator() {
        return new LongProgressionIterator(this.start, this.endInclusive);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.start);
        sb.append("..");
        sb.append(this.endInclusive);
        return sb.toString();
    }
}
