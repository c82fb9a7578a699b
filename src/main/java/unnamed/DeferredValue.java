/*
 * Settable future whose state moves once from null to a result, a failure or a link to another
 * future, each change made by compare-and-set so only the first caller succeeds and later callers
 * get false.
 */
package unnamed;

public final class DeferredValue extends FutureBase {
    public final boolean setResult(Object obj) {
        // A null result is stored as NULL_VALUE, because a null state means still pending.
        if (obj == null) {
            obj = FutureBase.NULL_VALUE;
        }
        if (!FutureBase.ATOMIC_HELPER.casValue(this, null, obj)) {
            return false;
        }
        FutureBase.complete(this);
        return true;
    }

    public final boolean setFailure(Throwable th) {
        FailureResult fr = new FailureResult(th);
        if (!FutureBase.ATOMIC_HELPER.casValue(this, null, fr)) {
            return false;
        }
        FutureBase.complete(this);
        return true;
    }

    /**
     * If this is pending and the other future is done, its value is copied now; otherwise a
     * FutureLink is installed and added as a listener. When this already has a state and it is an
     * Outcome, the given future is cancelled with that cancelled flag and false is returned.
     */
    public final boolean setFutureResult(ObservableFuture future) {
        future.getClass();
        Object currentState = this.value;
        if (currentState == null) {
            if (future.isDone()) {
                Object cachedResult = FutureBase.getFutureValue(future);
                if (!FutureBase.ATOMIC_HELPER.casValue(this, null, cachedResult)) {
                    return false;
                }
                FutureBase.complete(this);
                return true;
            }
            FutureLink pendingLink = new FutureLink(this, future);
            if (FutureBase.ATOMIC_HELPER.casValue(this, null, pendingLink)) {
                try {
                    future.addListener(pendingLink, InlineExecutor.INSTANCE);
                    return true;
                } catch (Throwable th) {
                    FailureResult fr;
                    try {
                        fr = new FailureResult(th);
                    } catch (Throwable unused) {
                        fr = FailureResult.FAILURE;
                    }
                    FutureBase.ATOMIC_HELPER.casValue(this, pendingLink, fr);
                    return true;
                }
            } else {
                currentState = this.value;
            }
        }
        if (currentState instanceof Outcome) {
            future.cancel(((Outcome) currentState).cancelled);
        }
        return false;
    }
}
