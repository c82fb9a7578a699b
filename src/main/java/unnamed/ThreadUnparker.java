/*
 * Holds a waiting thread and an owner. n unparks the waiter, except when called on that thread,
 * where unpark would only leave a permit for its next park.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparker extends p {
    public final Thread waiter;
    public final CoroutineOwner owner;

    public ThreadUnparker(u30 context, Thread waiter, CoroutineOwner owner) {
        super(context, true);
        this.waiter = waiter;
        this.owner = owner;
    }

    // Wakes the waiting thread unless completion runs on that thread itself.
    @Override
    public final void n(Object state) {
        if (!Preconditions2.areEqual(Thread.currentThread(), waiter)) {
            LockSupport.unpark(waiter);
        }
    }
}
