/*
 * Removes a queued entry from a SlotBuffer. The task remembers the version at which it was placed,
 * and evict clears that slot only if the task still occupies it.
 */
package unnamed;

public final class CacheEvictionTask implements EvictionHandle {
    public final SlotBuffer buffer;
    public final long version;
    public final Object value;
    public final Waiter listener;

    public CacheEvictionTask(SlotBuffer buffer, long version, Object value, Waiter onEvict) {
        this.buffer = buffer;
        this.version = version;
        this.value = value;
        this.listener = onEvict;
    }

    @Override
    public final void evict() {
        SlotBuffer buffer = this.buffer;
        synchronized (buffer) {
            // Clears this task's slot only while it is still queued, then trims the buffer tail.
            if (version >= buffer.getHead()) {
                Object[] table = buffer.slots;
                table.getClass();
                // The mask acts as version mod length only for power-of-two tables; for example,
                // version 13 in 8 slots lands in slot 5. The identity check leaves a slot that has
                // been reused alone.
                if (table[(int) version & (table.length - 1)] == this) {
                    SlotBuffers.setSlot(table, version, SlotBuffers.EMPTY);
                    buffer.cleanupTail();
                }
            }
        }
    }
}
