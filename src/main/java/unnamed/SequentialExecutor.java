/*
 * Runs submitted runnables through a delegate executor using one worker task, with all state
 * guarded by the queue's monitor. execute appends the runnable. Unless the state is 3 or 4, it
 * also submits the worker to the delegate. If the delegate throws, the wrapped runnable is taken
 * back out of the queue when it is still there.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.logging.Logger;

public final class SequentialExecutor implements Executor {

    public final Executor delegate;

    public static final Logger logger = Logger.getLogger(SequentialExecutor.class.getName());

    public final ArrayDeque queue;

    /**
     * Takes values 1 to 4. In 3 and 4, execute only queues the runnable; in 1 and 2, it also
     * submits the worker.
     */
    public int runState;

    public final BinderTask workerTask;

    /**
     * Read before submitting the worker and compared afterwards. execute moves the state from 2 to
     * 3 only when sequence is unchanged and the state is still 2.
     */
    public long sequence;

    public SequentialExecutor(Executor executor) {
        queue = new ArrayDeque<>();
        runState = 1;
        sequence = 0L;
        workerTask = new BinderTask(this, (byte) 14);
        if (executor != null) {
            this.delegate = executor;
        } else {
            // A null executor fails at once with a NullPointerException from throw null.
            throw null;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        if (runnable == null) {
            throw null;
        }
        long j;
        RunnableWrapper runnableWrapper;
        synchronized (queue) {
            int i = runState;
            if (i == 4 || i == 3) {
                queue.add(runnable);
                return;
            }
            j = sequence;
            // The wrapper, not the raw runnable, is queued, so a failed submission can remove
            // exactly this entry.
            runnableWrapper = new RunnableWrapper(runnable, (byte) 2);
            queue.add(runnableWrapper);
            runState = 2;
        }
        try {
            delegate.execute(workerTask);
        } catch (RuntimeException | Error t) {
            synchronized (queue) {
                boolean bl = false;
                int i2 = runState;
                if (i2 == 1 || i2 == 2) {
                    if (queue.removeLastOccurrence(runnableWrapper)) {
                        bl = true;
                    }
                }
                // A rejection is swallowed only when the wrapper was no longer in the queue. Any
                // other error, or a rejection whose wrapper was removed, is rethrown to the
                // caller.
                if (!(t instanceof RejectedExecutionException) || bl) {
                    throw t;
                }
                return;
            }
        }
        // runState is read outside the lock as a quick exit, then checked again under it.
        if (runState != 2) {
            return;
        }
        synchronized (queue) {
            if (sequence == j && runState == 2) {
                runState = 3;
            }
        }
    }

    @Override
    public final String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + delegate + "}";
    }
}
