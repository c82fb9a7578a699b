/*
 * Base continuation that carries a coroutine context and lazily wraps itself with that context's
 * interceptor. intercepted() builds the wrapper once and caches it, or caches this when the
 * context has no interceptor. releaseIntercepted() waits until the wrapper's state slot leaves the
 * claimed marker, releases any reusable continuation found there, and then leaves the UNSET marker
 * in the cache.
 */
package unnamed;

import java.util.Objects;

import sun.misc.Unsafe;

public abstract class ContinuationImpl extends BaseContinuation {
    private final CoroutineContext _context;
    private transient Continuation intercepted;

    public ContinuationImpl(Continuation continuation) {
        // Inherits the completion's context; with no completion the context stays null and
        // getContext() then throws NullPointerException.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    public ContinuationImpl(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation);
        this._context = coroutineContext;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Objects.requireNonNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation intercepted() {
        Continuation continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor interceptor = (ContinuationInterceptor) this.getContext().get(ContinuationKey.KEY);
            if (interceptor != null) {
                continuation = new InterceptedContinuation(interceptor, this);
            } else {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation continuation = this.intercepted;
        // Nothing to release when intercepted() was never called or cached this because no
        // interceptor was present.
        if (continuation != null && continuation != this) {
            Objects.requireNonNull(this.getContext().get(ContinuationKey.KEY));
            InterceptedContinuation interceptedContinuation = (InterceptedContinuation) continuation;
            Unsafe unsafe;
            long offset;
            // wait while the state slot still holds the claimed marker
            do {
                unsafe = UnsafeHolder.UNSAFE;
                offset = InterceptedContinuation.STATE_OFFSET;
            } while (unsafe.getObjectVolatile(interceptedContinuation, offset) == InternalUtils.CLAIMED);
            Object state = unsafe.getObjectVolatile(interceptedContinuation, offset);
            ReusableContinuation reusable;
            if (state instanceof ReusableContinuation) {
                reusable = (ReusableContinuation) state;
            } else {
                reusable = null;
            }
            if (reusable != null) {
                reusable.release();
            }
        }
        // Set even when nothing was released; because the marker is non-null, a later
        // intercepted() call returns it instead of building a new wrapper.
        this.intercepted = UnsetMarker.UNSET;
    }
}
