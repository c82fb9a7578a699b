/*
 * Wraps an ExecutorService so that lifecycle calls and execute go straight to the delegate. The
 * submit methods inherited from AbstractExecutorService build each task through newTaskFor as a
 * CallableFutureTask and hand it to execute, so it runs on the delegate. Each submit result is
 * cast to FutureResult. close shuts the executor down and blocks until the delegate reports
 * termination.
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
import java.util.concurrent.TimeUnit;

public class ExecutorServiceDecorator extends AbstractExecutorService implements AutoCloseable, ExecutorService {
    public final ExecutorService delegate;

    public ExecutorServiceDecorator(ExecutorService delegate) {
        super();
        // getClass() throws NullPointerException for a null delegate, so the failure happens at
        // construction rather than on first use.
        delegate.getClass();
        this.delegate = delegate;
    }

    /**
     * Goes through the inherited submit, so the task is built by newTaskFor and run on the
     * delegate.
     */
    public final FutureResult submitTask(TaskCallable2 callable) {
        return (FutureResult) super.submit(callable);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    // Shuts down and waits until terminated; on interrupt forces shutdown once and restores the interrupt flag
    @Override
    public void close() {
        ExecutorService executor = this;
        if (executor != ForkJoinPool.commonPool()) {
            boolean terminated = this.isTerminated();
            if (!terminated) {
                executor.shutdown();
                boolean interrupted = false;

                // Waits in one-day slices, so close returns only after the delegate has
                // terminated, even across interrupts.
                while (!terminated) {
                    try {
                        terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                // The flag is re-asserted only after waiting ends, otherwise each later
                // awaitTermination would throw again at once.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Runnable tasks are adapted with Executors.callable, so both kinds share
        // CallableFutureTask, and value is what the future yields on completion.
        return new CallableFutureTask(Executors.callable(runnable, value));
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable task) {
        return (FutureResult) super.submit(task);
    }

    @Override
    public final String toString() {
        // Appends the delegate's string in brackets to the default identity string.
        return super.toString() + "[" + this.delegate + "]";
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return (FutureResult) super.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return (FutureResult) super.submit(task);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new CallableFutureTask(callable);
    }
}
