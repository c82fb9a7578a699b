/*
 * Wraps an AsyncResult and passes every future call, listener registration and toString straight
 * to it, keeping no state of its own. Cancelling or waiting on the wrapper therefore acts on the
 * delegate, and results and exceptions come back unchanged.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture extends CompatWrapper {
    public final AsyncResult delegate;

    public ForwardingFuture(final AsyncResult delegate) {
        super();
        // A null delegate fails here with NullPointerException, so the forwarding methods never
        // need to check it.
        this.delegate = Objects.requireNonNull(delegate);
    }

    @Override
    public void addListener(final Runnable listener, final Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(final boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
