package unnamed;

/**
 * Lets a thread wait under the lock until an LED open reports; opened tells how it ended.
 */
public final class OpenWaiter extends LockWithCondition {
    public final byte tag;
    public boolean done;
    public boolean opened;

    public OpenWaiter(byte tag) {
        this.tag = tag;
    }

    public final void finish(boolean opened) {
        lock.lock();
        try {
            this.opened = opened;
            done = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }
}
