/*
 * Immutable value that pairs a finished result with its cancellation data: a CancelHandler, an
 * onCancellation callback, an idempotentResume object and a cancelCause. The mask-taking
 * constructor and copy build variants by dropping or carrying over fields according to bit flags.
 * equals, hashCode and toString all cover the same five fields.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancelHandler;

import java.util.concurrent.CancellationException;

public final class CompletedResult {

    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function3 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedResult(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Bit 2 drops cancelHandler, bit 4 drops onCancellation and bit 16 drops cancelCause, while
     * idempotentResume is always null; mask 18 keeps only result and onCancellation.
     */
    public CompletedResult(Object result, CancelHandler cancelHandler, Function3 onCancellation, CancellationException cancelCause, int mask) {
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * result, onCancellation and idempotentResume always come from the source. Bit 2 keeps the
     * source's cancelHandler in place of errorListener, and bit 16 keeps its cancelCause in place
     * of cancellationException, so mask 0 takes both new values.
     */
    public static CompletedResult copy(CompletedResult completedResult, CancelHandler errorListener, CancellationException cancellationException, int mask) {
        Object result = completedResult.result;
        if ((mask & 2) != 0) {
            errorListener = completedResult.cancelHandler;
        }
        CancelHandler cancelHandler = errorListener;
        Function3 onCancellation = completedResult.onCancellation;
        Object idempotentResume = completedResult.idempotentResume;
        Throwable cancelCause = cancellationException;
        if ((mask & 16) != 0) {
            cancelCause = completedResult.cancelCause;
        }
        return new CompletedResult(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedResult)) {
            return false;
        }
        CompletedResult completedResult = (CompletedResult) other;
        // Fields are checked one by one through Intrinsics.l, returning false at the first pair it
        // rejects.
        if (!Intrinsics.l(this.result, completedResult.result)) {
            return false;
        }
        if (!Intrinsics.l(this.cancelHandler, completedResult.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.l(this.onCancellation, completedResult.onCancellation)) {
            return false;
        }
        if (!Intrinsics.l(this.idempotentResume, completedResult.idempotentResume)) {
            return false;
        }
        return Intrinsics.l(this.cancelCause, completedResult.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Folds the fields with multiplier 31 in the same order as equals, counting null fields as
        // 0.
        int hash1 = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hash2 = (hash1 + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function3 onCancellation = this.onCancellation;
        int hash3 = (hash2 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hash4 = (hash3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hash4 + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
