/*
 * Coroutine body with two kinds that redraws one seek bar of its owner fragment: kind 0 the
 * sensitivity bar and kind 1 the threshold bar. The redraw is skipped while that bar's isTracking
 * flag is set, so an update does not fight the user's drag. invoke builds a fresh instance with
 * create and runs invokeSuspend with Unit, and the body returns without suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TrackRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SoundActivatedFragment3 owner;

    public final byte kind;

    public TrackRefreshCoroutine(SoundActivatedFragment3 soundActivatedFragment3, Continuation continuation, byte b) {
        // Arity 2 matches the Function2 shape of argument plus continuation.
        super(2, continuation);
        this.kind = b;
        this.owner = soundActivatedFragment3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the owner and the kind, so each run refreshes the same bar.
        switch (this.kind) {
            case 0:
                return new TrackRefreshCoroutine(this.owner, continuation, (byte) 0);
            default:
                return new TrackRefreshCoroutine(this.owner, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((TrackRefreshCoroutine) (TrackRefreshCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TrackRefreshCoroutine) (TrackRefreshCoroutine) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                SeekBarState2 sensitivityTrack = this.owner.sensitivityTrack;
                // The owner must have set its track state before this runs; otherwise
                // throwUninitialized fails the coroutine.
                if (sensitivityTrack == null) {
                    Preconditions2.throwUninitialized("sensitivityTrack");
                    throw null;
                }
                if (!sensitivityTrack.isTracking) {
                    this.owner.updateSensitivityBar();
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                SeekBarState2 thresholdTrack = this.owner.thresholdTrack;
                if (thresholdTrack == null) {
                    Preconditions2.throwUninitialized("thresholdTrack");
                    throw null;
                }
                if (!thresholdTrack.isTracking) {
                    this.owner.updateThresholdBar();
                }
                return Unit.INSTANCE;
        }
    }
}
