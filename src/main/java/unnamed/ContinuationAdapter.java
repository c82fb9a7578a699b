/*
 * Adapts a PendingContinuation to the waiter interfaces used by SuspendState. Cancellation,
 * context and plain resumes are forwarded to the continuation unchanged. The acquire and release
 * paths hand it a Unit result together with cancellation handlers tied to the owner, and clear the
 * owner's field through the shared atomic updater.
 */
package unnamed;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ContinuationAdapter implements Waiter2, ContinuationInterface {

	public final SuspendState owner;
	public final PendingContinuation continuation;

	public ContinuationAdapter(SuspendState owner, PendingContinuation continuation) {
		this.owner = owner;
		this.continuation = continuation;
	}

	@Override
	public final void onCancel(InitialValue dh, int index) {
		continuation.onCancel(dh, index);
	}

	/**
	 * The value must be a Unit, or the cast throws. The owner's field is cleared only after
	 * tryResume returns a token; a null token means the resume was not accepted and leaves the
	 * owner untouched.
	 */
	@Override
	public final EmptyState tryAcquire(Object value, CancellationCallback callback) {
		Unit value2 = (Unit) value;
		SuspendState mutexImpl = this.owner;
		SwitchingFunction3 onCancellation = new SwitchingFunction3(mutexImpl, this);
		EmptyState token = this.continuation.tryResume(value2, onCancellation);
		if (token != null) {
			AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SuspendState.updater;
			atomicReferenceFieldUpdater.set(mutexImpl, null);
		}
		return token;
	}

	@Override
	public final ContinuationContext getContext() {
		return continuation.context;
	}

	/**
	 * Unlike tryAcquire, this clears the owner's field before the resume is scheduled, and it
	 * resumes at the continuation's own index.
	 */
	@Override
	public final void release(Object obj, CancellationCallback callback) {
		AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SuspendState.updater;
		SuspendState mutexImpl = this.owner;
		atomicReferenceFieldUpdater.set(mutexImpl, null);
		IntegerKeyComparator unlockAction = new IntegerKeyComparator(mutexImpl, this);
		PendingContinuation pending = this.continuation;
		int i = pending.index;
		SwitchingFunction3 onCancellation = new SwitchingFunction3(unlockAction, (byte) 1);
		pending.scheduleResume(Unit.UNIT, i, onCancellation);
	}

	@Override
	public final void cancel(Object noImpact) {
		continuation.cancel(noImpact);
	}

	@Override
	public final void resumeWith(Object value) {
		continuation.resumeWith(value);
	}

}
