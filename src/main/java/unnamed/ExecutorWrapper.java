/*
 * Passes every task to a delegate Executor and sends a RejectedExecutionException to a failure
 * target instead of letting it reach the caller. The constructor used sets mode. The (executor,
 * c41) constructor gives mode 0, which calls c41.m with the exception. The (ig4, executor)
 * constructor gives mode 1, which calls ig4.a. The target is stored as an Object and cast back
 * according to mode, so mode and target type must stay paired.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    public final byte mode;
    public final Executor delegate;
    public final Object target;

    public ExecutorWrapper(Executor executor, c41 failureTarget) {
        this.mode = (byte) 0;
        this.delegate = executor;
        this.target = failureTarget;
    }

    /** Runs on the delegate and reports a rejected task to the target. */
    @Override
    public final void execute(Runnable runnable) {
        byte mode = this.mode;
        Object obj = this.target;
        Executor executor = this.delegate;
        switch (mode) {
            case 0:
                try {
                    executor.execute(runnable);
                    return;
                } catch (RejectedExecutionException e) {
                    ((c41) obj).m(e);
                    return;
                }
            default:
                try {
                    executor.execute(runnable);
                    return;
                } catch (RejectedExecutionException e2) {
                    ((ig4) obj).a(e2);
                    return;
                }
        }
    }

    public ExecutorWrapper(ig4 failureTarget, Executor executor) {
        this.mode = (byte) 1;
        this.delegate = executor;
        this.target = failureTarget;
    }
}
