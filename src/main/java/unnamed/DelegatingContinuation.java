/*
 * Wraps a continuation so it runs under a substitute coroutine context: getContext reports the
 * stored context, while resumeWith forwards each result unchanged to the wrapped continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DelegatingContinuation implements Continuation, CallerFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        this.delegate = continuation;
        this.context = coroutineContext;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        CallerFrame callerFrame;
        Continuation continuation = this.delegate;
        if (continuation instanceof CallerFrame) {
            callerFrame = (CallerFrame) continuation;
        } else {
            callerFrame = null;
        }
        return callerFrame;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.delegate.resumeWith(obj);
    }
}
