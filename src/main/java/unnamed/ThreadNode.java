package unnamed;

public final class ThreadNode {
    /**
     * Built with the int constructor, so it records no thread.
     */
    public static final ThreadNode SENTINEL = new ThreadNode(0);

    // Waiting thread
    public volatile Thread thread;
    public volatile ThreadNode next;

    public ThreadNode() {
        // Records the current thread as the waiting one
        s0.f.j(this, Thread.currentThread());
    }

    /**
     * Leaves thread null.
     */
    public ThreadNode(int unused) {}
}
