/*
 * Iterates a WeakCache by walking its segments from last to first, each segment's table from the
 * highest bucket down, and each bucket's chain in order. The next entry is found ahead of time and
 * kept in nextExternal, so hasNext is a null check and next hands back that entry before searching
 * again. Entries with a null key are skipped, and remove deletes the last returned key through the
 * map.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class LocalCacheIterator implements Iterator {
    public CacheSegment currentSegment;
    public AtomicReferenceArray currentTable;
    /**
     * A value of 1 makes next return keys, 2 returns values, and any other value returns the whole
     * WriteThroughEntry.
     */
    public final byte entryType;
    public ParentNode nextEntry;
    public WriteThroughEntry nextExternal;
    public final WeakCache map;
    public int nextTableIndex;
    public int segmentIndex;
    public WriteThroughEntry lastReturned;

    public LocalCacheIterator(WeakCache localCache, byte type) {
        this.entryType = type;
        this.map = localCache;
        // A nextTableIndex of -1 makes the first advance skip the chain and table and go straight
        // to the last segment.
        this.segmentIndex = localCache.segments.length - 1;
        this.nextTableIndex = -1;
        advance();
    }

    public final void advance() {
        // Cleared first so that hasNext turns false when no further entry is found.
        this.nextExternal = null;
        if (!advanceInChain() && !advanceInTable()) {
            while (true) {
                int i = this.segmentIndex;
                if (i >= 0) {
                    CacheSegment[] cacheSegmentArr = this.map.segments;
                    this.segmentIndex = i - 1;
                    CacheSegment cacheSegment = cacheSegmentArr[i];
                    this.currentSegment = cacheSegment;
                    // Segments with a count of 0 are skipped without reading their table.
                    if (cacheSegment.count != 0) {
                        AtomicReferenceArray atomicReferenceArray = cacheSegment.table;
                        this.currentTable = atomicReferenceArray;
                        this.nextTableIndex = atomicReferenceArray.length() - 1;
                        if (advanceInTable()) {
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    // Prepares the entry for the next call to next(); returns false if it has to be skipped.
    public final boolean accept(ParentNode parentNode) {
        WeakCache weakCache = this.map;
        try {
            Object key = parentNode.getKey();
            CacheMarker marker;
            // A null key yields no marker and the entry is skipped. Otherwise the entry is exposed
            // with its key and CacheMarker.VALUE as its value.
            if (parentNode.getKey() == null) {
                marker = null;
            } else {
                marker = CacheMarker.VALUE;
            }
            if (marker == null) {
                return false;
            }
            this.nextExternal = new WriteThroughEntry(weakCache, key, marker);
        } finally {
            // Runs in finally, so a read is recorded on the segment for skipped entries too.
            this.currentSegment.recordRead();
        }
        return true;
    }

    @Override
    public final boolean hasNext() {
        return this.nextExternal != null;
    }

    @Override
    public final void remove() {
        boolean z;
        if (this.lastReturned != null) {
            z = true;
        } else {
            z = false;
        }
        // Fails when next has not been called, or when remove was already called after it, since
        // lastReturned is null in both cases.
        CornerTreatment.checkState("no calls to next() since the last call to remove()", z);
        this.map.remove(this.lastReturned.key);
        this.lastReturned = null;
    }

    public final boolean advanceInChain() {
        ParentNode parentNode = this.nextEntry;
        if (parentNode != null) {
            while (true) {
                // Starts from the successor of nextEntry, so a bucket head already accepted by
                // advanceInTable is not returned twice.
                this.nextEntry = parentNode.getNext();
                ParentNode next = this.nextEntry;
                if (next == null) {
                    return false;
                }
                if (accept(next)) {
                    return true;
                }
                parentNode = this.nextEntry;
            }
        }
        return false;
    }

    public final boolean advanceInTable() {
        ParentNode parentNode;
        do {
            int i = this.nextTableIndex;
            if (i < 0) {
                return false;
            }
            AtomicReferenceArray atomicReferenceArray = this.currentTable;
            // The index moves down before the bucket is read. For example, with 4 buckets the
            // order is 3, 2, 1, 0, and then -1 ends the table.
            this.nextTableIndex = i - 1;
            parentNode = (ParentNode) atomicReferenceArray.get(i);
            this.nextEntry = parentNode;
        } while (parentNode == null || !accept(parentNode) && !advanceInChain());
        return true;
    }

    public final Object nextAny() {
        return nextExternalEntry();
    }

    @Override
    public final Object next() {
        switch (this.entryType) {
            case 1:
                return nextExternalEntry().key;
            case 2:
                return nextExternalEntry().value;
            default:
                return nextAny();
        }
    }

    public final WriteThroughEntry nextExternalEntry() {
        WriteThroughEntry entry = this.nextExternal;
        if (entry != null) {
            // Saved before advance, which overwrites nextExternal with the following entry.
            this.lastReturned = entry;
            advance();
            return this.lastReturned;
        }
        ErrorLog.throwNoSuchElement();
        return null;
    }
}
