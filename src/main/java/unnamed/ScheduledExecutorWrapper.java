/*
 * Scheduled executor that forwards each scheduling call to a wrapped ScheduledExecutorService
 * after wrapping the task in a future of its own. Each returned ScheduledTaskFuture pairs that
 * task wrapper with the delegate's ScheduledFuture, so callers hold one object for both. The base
 * class is given the same delegate.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ExecutorServiceWrapper implements ScheduledExecutorService {
    public final ScheduledExecutorService scheduledService;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate) {
        super(delegate);
        this.scheduledService = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Runnable command, long delay, TimeUnit timeUnit) {
        // The runnable is adapted to a Callable that returns null on completion, so both schedule
        // overloads share the CallableFuture path.
        CallableFuture taskFuture = new CallableFuture(Executors.callable(command, null));
        ScheduledFuture scheduledDelegate = this.scheduledService.schedule(taskFuture, delay, timeUnit);
        return new ScheduledTaskFuture(taskFuture, scheduledDelegate);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        // Repeating tasks use a RunnableTask2 wrapper instead of a CallableFuture, with delay and
        // period passed to the delegate unchanged.
        RunnableTask2 taskFuture = new RunnableTask2(runnable);
        ScheduledFuture scheduledDelegate = this.scheduledService.scheduleAtFixedRate(taskFuture, j, j2, timeUnit);
        return new ScheduledTaskFuture(taskFuture, scheduledDelegate);
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long j, long j2, TimeUnit timeUnit) {
        RunnableTask2 taskFuture = new RunnableTask2(runnable);
        ScheduledFuture scheduledDelegate = this.scheduledService.scheduleWithFixedDelay(taskFuture, j, j2, timeUnit);
        return new ScheduledTaskFuture(taskFuture, scheduledDelegate);
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        CallableFuture taskRunnableFuture = new CallableFuture(callable);
        ScheduledFuture scheduledDelegate = this.scheduledService.schedule(taskRunnableFuture, delay, timeUnit);
        return new ScheduledTaskFuture(taskRunnableFuture, scheduledDelegate);
    }
}
