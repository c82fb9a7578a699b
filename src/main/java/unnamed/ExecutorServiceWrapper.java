/*
 * Adapts an ExecutorService to AbstractExecutorService, with behavior picked by mode. Mode 0, set
 * by the ExecutorService constructor, forwards execution and every lifecycle call to the delegate.
 * Mode 1, set by the ThreadPoolExecutor constructor, forwards only execute, always reports not
 * shut down and not terminated, and throws UnsupportedOperationException from shutdown,
 * shutdownNow and awaitTermination. newTaskFor wraps every task in a CallableFuture, and the
 * submit overloads cast that to AsyncResult. close waits for termination on top of these calls.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorServiceWrapper extends AbstractExecutorService implements AutoCloseable, ExecutorService {
    /**
     * Receives every execute call; in mode 0 it also holds the shutdown and termination state.
     */
    public final ExecutorService delegate;
    /**
     * Fixed by which constructor ran; every switch treats any value other than 0 the same as mode
     * 1.
     */
    public final byte mode;

    public ExecutorServiceWrapper(ExecutorService delegate) {
        super();
        this.mode = 0;
        // Throws NullPointerException for a null delegate before it is stored.
        delegate.getClass();
        this.delegate = delegate;
    }

    public ExecutorServiceWrapper(ThreadPoolExecutor delegate) {
        super();
        this.mode = (byte) 1;
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // Only mode 0 can wait; mode 1 throws UnsupportedOperationException.
        switch (this.mode) {
            case 0:
                return this.delegate.awaitTermination(timeout, unit);
            default:
                unit.getClass();
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            // An executor already reported as terminated is left as it is.
            boolean terminated = isTerminated();
            if (!terminated) {
                // New submissions are stopped first, then the loop waits in one-day steps until
                // termination is reported.
                shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        // The first interrupt escalates to shutdownNow; later interrupts are
                        // swallowed and the wait continues.
                        if (!interrupted) {
                            shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The catch consumed the interrupt, so the thread's interrupt flag is restored
                // once termination is reached.
                if (interrupted) Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                this.delegate.execute(command);
                return;
            default:
                // Throws NullPointerException for a null command before delegating.
                command.getClass();
                this.delegate.execute(command);
                return;
        }
    }

    @Override
    public final boolean isShutdown() {
        // In mode 1, isShutdown and isTerminated both always return false.
        switch (this.mode) {
            case 0:
                return this.delegate.isShutdown();
            default:
                return false;
        }
    }

    @Override
    public final boolean isTerminated() {
        switch (this.mode) {
            case 0:
                return this.delegate.isTerminated();
            default:
                return false;
        }
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Executors.callable turns the runnable into a Callable that returns value, so both
        // newTaskFor overloads produce a CallableFuture.
        return new CallableFuture(Executors.callable(runnable, value));
    }

    @Override
    public final <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new CallableFuture(callable);
    }

    @Override
    public final void shutdown() {
        switch (this.mode) {
            case 0:
                this.delegate.shutdown();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final List<Runnable> shutdownNow() {
        switch (this.mode) {
            case 0:
                return this.delegate.shutdownNow();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final AsyncResult submit(CallableTask task) {
        // AbstractExecutorService.submit executes and returns the newTaskFor result, so this cast
        // and those in the other submit overloads hold when CallableFuture is an AsyncResult.
        return (AsyncResult) super.submit(task);
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                // Mode 0 appends the delegate's string in square brackets.
                return super.toString() + "[" + this.delegate + "]";
            default:
                return super.toString();
        }
    }

    @Override
    public final Future submit(Runnable runnable) {
        return (AsyncResult) super.submit(runnable);
    }

    @Override
    public final Future submit(Runnable runnable, Object result) {
        return (AsyncResult) super.submit(runnable, result);
    }

    public final AsyncResult submit(Callable callable) {
        return (AsyncResult) super.submit(callable);
    }
}
