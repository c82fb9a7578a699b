/*
 * Fixed-length segment of SEGMENT_SIZE atomic slots that passes its id, previous segment and
 * pointer count to its superclass.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends InitialValue {

    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public final int getSlotCount() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void setSlot(int i, CoroutineContext coroutineContext) {
        Object nullOut = SemaphoreConstants.CANCELLED;
        // The slot is written with the shared CANCELLED marker before the inherited cleanup()
        // runs.
        this.slots.set(i, nullOut);
        cleanup();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
