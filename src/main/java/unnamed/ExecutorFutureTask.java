/*
 * Future task that runs its CallableFutureTask2 on that task's own executor. cancelTask calls
 * interruptTask, and release drops references.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionException;

/**
 * A future task that can be executed by an executor.
 */
public final class ExecutorFutureTask extends AbstractFutureTask {
    public CallableFutureTask2 task;

    public ExecutorFutureTask(FutureCollection callable, boolean b, boolean dispatchResult) {
        super(callable, b, dispatchResult);
    }

    @Override
    public final void cancelTask() {
        CallableFutureTask2 task = this.task;
        if (task != null) task.interruptTask();
    }

    @Override
    public final void runTask() {
        CallableFutureTask2 task = this.task;
        if (task != null) {
            try {
                // A rejected submission is not thrown to the caller; it is stored as the exception
                // of the task's pendingFuture.
                task.executor.execute(task);
            } catch (RejectedExecutionException e) {
                task.pendingFuture.setException(e);
            }
        }
    }

    @Override
    public final void release(int i) {
        // 0 stands for a missing reason
        if (i == 0) {
            throw null;
        }
        // futures is cleared for every nonzero reason, while task is dropped only for reason 1.
        futures = null;
        if (i == 1) {
            task = null;
        }
    }
}
