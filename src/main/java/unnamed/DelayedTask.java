/*
 * A runnable ordered by a nanosecond time that lives in a queue q (ok0) whose array a keeps the
 * earliest task at index 0. The _heap field records the queue the task belongs to, or the sentinel
 * rn3.a once d() has disposed it. scheduleLocked returns 0 when it adds the task, 1 when the event
 * loop's flag reads 1, and 2 when the task is already disposed.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, ie0 {
    public long nanoTime;
    public int index;
    private volatile Object _heap;

    public DelayedTask(final long nanoTime) {
        super();
        this.nanoTime = nanoTime;
        this.index = -1;
    }

    public final int scheduleLocked(final long nanoTime, final ok0 q, final pk0 eventLoop) {
        synchronized (this) {
            // A disposed task is never queued again.
            if (this._heap == rn3.a) {
                return 2;
            }
            synchronized (q) {
                final DelayedTask[] tasks = q.a;
                final DelayedTask head = tasks != null ? tasks[0] : null;
                if (ig.a.getIntVolatile(eventLoop, pk0.h) == 1) {
                    return 1;
                }
                // q.c only moves forward: with q.c 100, head 150 and nanoTime 120, min is 120, so
                // q.c becomes 120.
                if (head == null) {
                    q.c = nanoTime;
                } else {
                    long min = nanoTime;
                    if ((head.nanoTime - nanoTime) < 0L) {
                        min = head.nanoTime;
                    }
                    if ((min - q.c) > 0L) {
                        q.c = min;
                    }
                }
                // Raises this task's own time to the floor, so with nanoTime 90 and q.c 120 it
                // runs at 120.
                if ((this.nanoTime - q.c) < 0L) {
                    this.nanoTime = q.c;
                }
                q.a(this);
                return 0;
            }
        }
    }

    public final void setHeap(final ok0 h) {
        // Attaching to a queue is allowed only before disposal; afterwards it fails through q3.e.
        if (this._heap != rn3.a) {
            this._heap = h;
            return;
        }
        q3.e("Failed requirement.");
    }

    @Override
    public final int compareTo(final Object o) {
        // Ordering uses the sign of the difference, so two times on either side of a long
        // wraparound still order by which is earlier.
        final long n = this.nanoTime - ((DelayedTask) o).nanoTime;
        if (n > 0L) {
            return 1;
        }
        if (n < 0L) {
            return -1;
        }
        return 0;
    }

    @Override
    public final void d() {
        final Object monitors = this;
        synchronized (monitors) {
            // Disposal is idempotent; a second call finds the sentinel and returns.
            if (this._heap == rn3.a) {
                return;
            }
            final ok0 queue = (_heap instanceof ok0) ? ((ok0) _heap) : null;
            if (queue != null) {
                synchronized (queue) {
                    if ((this._heap instanceof l43 ? (l43) this._heap : null) != null) {
                        queue.c(this.index);
                    }
                }
            }
            // From here on scheduleLocked returns 2 and setHeap fails.
            _heap = rn3.a;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + ']';
    }
}
