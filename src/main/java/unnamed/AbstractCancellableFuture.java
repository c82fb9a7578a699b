/*
 * Future base in which cancellation is recorded by storing a CancelledMarker in result; both get
 * variants simply block through the base class's awaitResult and awaitResultTimed helpers.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class AbstractCancellableFuture extends AbstractFutureBase {

    @Override
    public final boolean isCancelled() {
        return result instanceof CancelledMarker;
    }

    @Override
    public final Object get() throws InterruptedException {
        return awaitResult();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return awaitResultTimed(timeout, unit);
    }
}
