/*
 * Declares a handle for a running task: start it, check whether it is active or cancelled, cancel
 * it with a cause, await its result, attach children and register completion callbacks.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;

public interface TaskHandle extends s30 {
    boolean isActive();

    void cancel(final CancellationException c);

    ie0 onCompletion(final boolean b, final boolean b2, final ri1 ri1);

    au attachChild(final vk1 child);

    boolean isCancelled();

    Object awaitResult(final Continuation continuation);

    CancellationException getCancellationException();

    boolean start();

    ie0 onCompletionHandler(final r71 c);
}
