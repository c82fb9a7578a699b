/*
 * Segment that owns a ReferenceQueue of su1 entries. c() drains and discards queued references,
 * while d() removes up to 16 queued entries per call from the map's segments. i() returns this
 * segment itself.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class WeakEntryCleaner extends uu1 {
    public final ReferenceQueue referenceQueue;

    public WeakEntryCleaner(fv1 map, int i) {
        super(map, i);
        this.referenceQueue = new ReferenceQueue();
    }

    @Override
    public final void c() {
        while (this.referenceQueue.poll() != null) {
        }
    }

    @Override
    public final void d() {
        int i = 0;
        do {
            Reference referencePoll = this.referenceQueue.poll();
            if (referencePoll == null) {
                return;
            }
            su1 entry = (su1) referencePoll;
            fv1 map = this.a;
            int hash = entry.b();
            // The entry's own hash picks its segment. That segment's lock is held while its bucket
            // chain is edited and is released in finally, even if removal throws.
            uu1 segment = map.b(hash);
            segment.lock();
            try {
                AtomicReferenceArray atomicReferenceArray = segment.e;
                // Masking acts as a modulo only for power-of-two table lengths; e.g. length 16 and
                // hash 0x35 give bucket 5.
                int length = hash & (atomicReferenceArray.length() - 1);
                su1 first = (su1) atomicReferenceArray.get(length);
                su1 current = first;
                while (true) {
                    if (current != null) {
                        if (current == entry) {
                            segment.c++;
                            // g builds the bucket's chain without this entry, and the count drops
                            // by one; an entry no longer in its chain is skipped.
                            su1 newFirst = segment.g(first, current);
                            int newCount = segment.b - 1;
                            atomicReferenceArray.set(length, newFirst);
                            segment.b = newCount;
                            break;
                        }
                        current = current.a();
                    } else {
                        break;
                    }
                }
            } finally {
                segment.unlock();
            }
        } while (++i != 16);
    }

    @Override
    public final uu1 i() {
        return this;
    }
}
