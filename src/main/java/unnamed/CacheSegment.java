/*
 * Holds one hash table of CacheEntry chains for a WeakCache. Reads walk the volatile table without
 * locking, while writes run under the segment's own ReentrantLock. put inserts or replaces an
 * entry, and it grows the table through expand once the count would pass three quarters of the
 * table length. expand and removeEntry rebuild chains through the map's entryFactory, which may
 * drop an entry by returning null; both then lower count to match. An entry whose key has been
 * cleared, or every 64th recorded read, starts a non-blocking cleanup attempt. The cleanup hooks
 * are empty here, left for subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CacheSegment extends ReentrantLock {
    /**
     * Number of live entries. It is volatile so that lock-free getEntry sees writes, and a value
     * of zero lets it skip the table.
     */
    public volatile int count;
    public int modCount;
    /**
     * Counts reads since the last successful tryCleanUp, which resets it to 0.
     */
    public final AtomicInteger readCount = new AtomicInteger();
    public final WeakCache map;
    /**
     * Entry count above which put expands; it is set to three quarters of the table length.
     */
    public int threshold;
    /**
     * Bucket array indexed by hash & (length - 1). expand replaces it as a whole, and readers use
     * it without locking.
     */
    public volatile AtomicReferenceArray table;

    public CacheSegment(WeakCache createWithReferentKeys, int initialCapacity) {
        this.map = createWithReferentKeys;
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(initialCapacity);
        // Integer arithmetic: a capacity of 16 gives a threshold of 12, and a capacity of 2 gives
        // 1.
        this.threshold = (atomicReferenceArray.length() * 3) / 4;
        this.table = atomicReferenceArray;
    }

    public final void expand() {
        AtomicReferenceArray atomicReferenceArray = this.table;
        int length = atomicReferenceArray.length();
        // Growth stops at 2^30 buckets because doubling again would overflow int; put then keeps
        // chaining into the existing buckets.
        if (length >= 1073741824) {
            return;
        }
        int i = this.count;
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(length << 1);
        this.threshold = (atomicReferenceArray2.length() * 3) / 4;
        int length2 = atomicReferenceArray2.length() - 1;
        // With mask 31 after growing from 16 buckets, hashes 5 and 21, which shared old bucket 5,
        // split into new buckets 5 and 21.
        for (int i2 = 0; i2 < length; i2++) {
            CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get(i2);
            if (cacheEntry != null) {
                CacheEntry next = cacheEntry.getNext();
                int index = cacheEntry.getHash() & length2;
                if (next == null) {
                    atomicReferenceArray2.set(index, cacheEntry);
                } else {
                    // Finds the last run of the chain whose entries all land in one new bucket;
                    // that tail is moved intact rather than copied.
                    CacheEntry cacheEntry2 = cacheEntry;
                    while (next != null) {
                        int index2 = next.getHash() & length2;
                        if (index2 != index) {
                            index = index2;
                            cacheEntry2 = next;
                        }
                        next = next.getNext();
                    }
                    atomicReferenceArray2.set(index, cacheEntry2);
                    CacheEntry cacheEntry3 = cacheEntry;
                    // Entries before the reused tail are copied and pushed onto the head of their
                    // new bucket, so their order may change.
                    while (cacheEntry3 != cacheEntry2) {
                        int index3 = cacheEntry3.getHash() & length2;
                        CacheEntry cacheEntry4 = (CacheEntry) atomicReferenceArray2.get(index3);
                        CacheSegment segment = getSegment();
                        WeakCache weakCache = this.map;
                        CacheEntry copyEntry = weakCache.entryFactory.copyEntry(segment, cacheEntry3, cacheEntry4);
                        if (copyEntry != null) {
                            atomicReferenceArray2.set(index3, copyEntry);
                        } else {
                            // A null copy means the factory discarded the entry, so it no longer
                            // counts.
                            i--;
                        }
                        cacheEntry3 = cacheEntry3.getNext();
                    }
                }
            }
        }
        // The new table is published only once it is fully built, so readers see either the old
        // array or the complete new one.
        this.table = atomicReferenceArray2;
        this.count = i;
    }

    /**
     * Lock-free lookup. The hash must be the same value that put received, and null is returned
     * when the key is absent.
     */
    public final CacheEntry getEntry(int i, Object obj) {
        if (this.count != 0) {
            AtomicReferenceArray atomicReferenceArray = this.table;
            // Masking picks the bucket: for example, hash 37 in a 16-slot table reads bucket 5.
            for (CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get((atomicReferenceArray.length() - 1) & i); cacheEntry != null; cacheEntry = cacheEntry.getNext()) {
                if (cacheEntry.getHash() == i) {
                    Object key = cacheEntry.getKey();
                    if (key != null) {
                        WeakCache weakCache = this.map;
                        if (weakCache.keyEquivalence.equivalent(obj, key)) {
                            return cacheEntry;
                        }
                    } else {
                        // A matching hash with a cleared key triggers a cleanup attempt, and the
                        // search continues down the chain.
                        tryWriteCleanup();
                    }
                }
            }
        }
        return null;
    }

    public void preWriteCleanup() {
    }

    public void postWriteCleanup() {
    }

    public final void recordRead() {
        // Cleanup is attempted whenever the counter reaches a multiple of 64, such as the 64th and
        // 128th reads.
        if ((this.readCount.incrementAndGet() & 63) == 0) {
            tryCleanUp();
        }
    }

    /**
     * Stores obj2 under key obj with hash i. When z is true, an existing value is left unchanged.
     * Returns CacheMarker.VALUE if the key was already present, and null if a new entry was added.
     */
    public final Object put(Object obj, int i, Object obj2, boolean z) {
        CacheEntry newEntry;
        lock();
        try {
            // tryLock succeeds here because ReentrantLock lets the thread that holds it acquire it
            // again.
            tryCleanUp();
            int i2 = this.count + 1;
            // The would-be count is checked before linking; with threshold 12, for example, the
            // 13th entry grows the table first. count is read again afterwards because expand may
            // have dropped entries.
            if (i2 > this.threshold) {
                expand();
                i2 = this.count + 1;
            }
            AtomicReferenceArray atomicReferenceArray = this.table;
            int length = (atomicReferenceArray.length() - 1) & i;
            CacheEntry cacheEntry = (CacheEntry) atomicReferenceArray.get(length);
            for (CacheEntry cacheEntry2 = cacheEntry; cacheEntry2 != null; cacheEntry2 = cacheEntry2.getNext()) {
                Object key = cacheEntry2.getKey();
                if (cacheEntry2.getHash() == i) {
                    if (key != null) {
                        WeakCache weakCache = this.map;
                        if (weakCache.keyEquivalence.equivalent(obj, key)) {
                            CacheMarker cacheMarker = CacheMarker.VALUE;
                            if (!z) {
                                this.modCount++;
                                setValue(cacheEntry2, obj2);
                            }
                            return cacheMarker;
                        }
                    } else {
                        continue;
                    }
                }
            }
            this.modCount++;
            CacheSegment segment = getSegment();
            WeakCache weakCache2 = this.map;
            // The new entry is linked in front of the old bucket head.
            newEntry = weakCache2.entryFactory.newEntry(segment, obj, i, cacheEntry);
            setValue(newEntry, obj2);
            atomicReferenceArray.set(length, newEntry);
            this.count = i2;
            return null;
        } finally {
            unlock();
        }
    }

    /**
     * Unlinks cacheEntry2 from the chain that starts at cacheEntry by copying each earlier entry
     * onto cacheEntry2's successor. Returns the new chain head, which the caller must store;
     * cacheEntry2 must be reachable from cacheEntry.
     */
    public final CacheEntry removeEntry(CacheEntry cacheEntry, CacheEntry cacheEntry2) {
        int i = this.count;
        CacheEntry next = cacheEntry2.getNext();
        while (cacheEntry != cacheEntry2) {
            CacheEntry copyEntry = this.map.entryFactory.copyEntry(getSegment(), cacheEntry, next);
            if (copyEntry != null) {
                next = copyEntry;
            } else {
                i--;
            }
            cacheEntry = cacheEntry.getNext();
        }
        this.count = i;
        return next;
    }

    public final void tryCleanUp() {
        // Non-blocking: if another thread holds the lock, cleanup is skipped and the read counter
        // keeps its value.
        if (tryLock()) {
            try {
                postWriteCleanup();
                this.readCount.set(0);
            } finally {
                unlock();
            }
        }
    }

    public CacheSegment getSegment() {
        return this;
    }

    public final void setValue(CacheEntry cacheEntry, Object obj) {
        WeakCache weakCache = this.map;
        weakCache.entryFactory.setValue(getSegment(), cacheEntry, obj);
    }

    /**
     * Works like tryCleanUp but leaves the read counter untouched.
     */
    public final void tryWriteCleanup() {
        if (tryLock()) {
            try {
                postWriteCleanup();
            } finally {
                unlock();
            }
        }
    }
}
