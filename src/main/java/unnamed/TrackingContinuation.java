package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final byte mode;
	public final SeekBarHost owner;

	public TrackingContinuation(SeekBarHost host, Continuation completion, byte kind) {
	    super(2, completion);
		mode = kind;
		owner = host;
	}

	/**
	 * The copy keeps the owner and mode and takes the new completion. The value argument is not
	 * used.
	 */
	public final Continuation create(Object value, Continuation completion) {
		if (mode == 0) {
			return new TrackingContinuation(owner, completion, ((byte)0));
		}

		return new TrackingContinuation(owner, completion, ((byte)1));
	}

	/**
	 * Builds a fresh instance and runs it immediately, returning unit.
	 */
	public final Object invoke(Object value, Object completion) {
		Unit unit = Unit.INSTANCE;

		if (mode == 0) {
			((TrackingContinuation) this.create(((Unit) value), ((Continuation) completion))).invokeSuspend(unit);
			return unit;
		}

		((TrackingContinuation) this.create(((Unit) value), ((Continuation) completion))).invokeSuspend(unit);
		return unit;
	}

	/**
	 * Mode 0 runs for the frequency and mode 1 for the on-percent; SeekBarHost.updateViews refreshes
	 * both bars, each unless it is being tracked. Each refresh is skipped while the matching seek
	 * bar is being tracked. A missing seek bar field is reported by name and then
	 * throws.
	 */
	public final Object invokeSuspend(Object result) {
		SeekBarHost controls = owner;
		Unit unit = Unit.INSTANCE;
		if (mode == 0) {
			ResultKt.throwOnFailure(result);
			SeekBarState2 frequencyTrack = controls.frequencyTrack;
			if (frequencyTrack == null) {
				ji1.G("frequencyTrack");
				throw null;
			}

			if (!frequencyTrack.isTracking) {
				controls.updateViews();
			}

			return unit;
		}

		ResultKt.throwOnFailure(result);
		SeekBarState2 onPercentTrack = controls.onPercentTrack;
		if (onPercentTrack == null) {
			ji1.G("onPercentTrack");
			throw null;
		}

		if (!onPercentTrack.isTracking) {
			controls.updateViews();
		}

		return unit;
	}
}
