/*
 * FutureTask with a natural ordering for sorted queues. Priority tasks sort before all others.
 * Ties are broken by an index drawn from BatchScheduler.indexCounter at construction, so among
 * equal priorities the earlier task comes first. Failures are logged to the owner's diagnostics
 * before the future records them.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask extends FutureTask implements Comparable {
    public final BatchScheduler owner;
    /**
     * Assigned during field initialisation, before either constructor body runs, so the overflow
     * checks below already see the value.
     */
    public final long index = BatchScheduler.indexCounter.getAndIncrement();
    public final String exceptionMessage;
    public final boolean priority;

    public PrioritizedTask(BatchScheduler owner, Callable callable, boolean priority) {
        super(callable);
        this.owner = owner;
        this.exceptionMessage = "Task exception on worker thread";
        this.priority = priority;
        // Reaching Long.MAX_VALUE only logs an error. The task is still created.
        if (this.index == Long.MAX_VALUE) {
            owner.getDiagnostics().errors.log("Tasks index overflow");
        }
    }

    public PrioritizedTask(BatchScheduler owner, Runnable runnable, boolean priority, String exceptionMessage) {
        super(runnable, null);
        this.owner = owner;
        this.exceptionMessage = exceptionMessage;
        this.priority = priority;
        if (this.index == Long.MAX_VALUE) {
            owner.getDiagnostics().errors.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(Object other) {
        // Example: a priority task with index 9 against a normal task with index 2 returns -1,
        // because priority wins over order.
        PrioritizedTask t = (PrioritizedTask) other;
        // priority tasks first, then by submission order
        if (priority && !t.priority) {
            return -1;
        }
        if (!priority && t.priority) {
            return 1;
        }
        long j = t.index;
        if (index < j) {
            return -1;
        }
        if (index > j) {
            return 1;
        }
        // Equal indices log a warning and then return 0.
        owner.getDiagnostics().warnings.log(index, "Two tasks share the same index. index");
        return 0;
    }

    @Override
    public final void setException(Throwable throwable) {
        // Logged before the future stores the exception, using the message chosen at construction.
        owner.getDiagnostics().errors.log(throwable, exceptionMessage);
        super.setException(throwable);
    }
}
