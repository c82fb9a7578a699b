/*
 * Joins an AbstractFuture that carries the outcome with a ScheduledFuture that carries the timing,
 * so one object can serve as both. get, isDone, isCancelled and toString go to primary, while
 * getDelay and compareTo go to delegate.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ScheduledFutureWrapper implements ScheduledFuture, FutureResult, Future {
    public final AbstractFuture primary;
    public final ScheduledFuture delegate;

    public ScheduledFutureWrapper(AbstractFuture abstractFutureBase, ScheduledFuture scheduledFuture) {
        this.primary = abstractFutureBase;
        this.delegate = scheduledFuture;
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // delegate is cancelled only when primary's cancel succeeds, so a primary that has already
        // completed or been cancelled leaves delegate untouched.
        boolean cancelled = primary.cancel(mayInterruptIfRunning);
        if (cancelled) {
            delegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public final int compareTo(Object obj) {
        // Any argument that is not a Delayed fails this cast.
        Delayed delayed = (Delayed) obj;
        return delegate.compareTo(delayed);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return primary.get();
    }

    @Override
    public final long getDelay(TimeUnit timeUnit) {
        return delegate.getDelay(timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        return primary.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return primary.isDone();
    }

    @Override
    public final String toString() {
        return primary.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return primary.get(timeout, unit);
    }
}
