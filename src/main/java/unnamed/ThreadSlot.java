package unnamed;

/**
 * Holds the current thread of one kind of work. Callers synchronize on lock while they start or
 * stop the thread.
 */
public final class ThreadSlot {
    public final String name;
    public final LockWithCondition lock = new LockWithCondition();
    /** lock under the name other callers use. */
    public final LockWithCondition monitor = lock;
    public volatile Thread thread;

    public final byte tag;

    public ThreadSlot(String name, byte tag) {
        this.name = name;
        this.tag = tag;
    }

    public final boolean isRunning() {
        Thread current = thread;
        return current != null && current.isAlive();
    }

    public final boolean isThreadAlive() {
        return isRunning();
    }

    public final boolean isActive() {
        return isRunning();
    }

    public final void deactivate() {
        stop(false);
    }

    /**
     * The slot is cleared right after the interrupt, so isRunning reports false even while a
     * thread that is not waited for is still stopping.
     */
    public final void stop(boolean wait) {
        Thread current = thread;
        if (current == null) {
            return;
        }
        long id = current.getId();
        AppLog.debug("Thread change: stop " + name + " thread " + id);
        current.interrupt();
        thread = null;
        if (wait) {
            try {
                current.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            AppLog.debug("Thread change: " + name + " is stopped, thread " + id);
        }
    }

    /**
     * The slot is cleared only after join returns, so if the wait is interrupted the thread stays
     * recorded.
     */
    public final void stopAndWait() throws InterruptedException {
        Thread current = thread;
        if (current != null) {
            current.interrupt();
            current.join();
            thread = null;
        }
    }
}
