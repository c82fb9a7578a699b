/*
 * Runs one of three short suspend blocks against a SoundFragment, chosen by the kind byte: kind 1
 * updates the flash selection, while kind 0 and any other kind apply the sound meter thresholds.
 * invoke builds a fresh instance of the same kind bound to the given continuation and runs its
 * invokeSuspend at once. No branch suspends, so each call finishes in place and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SoundPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte kind;
    public final SoundFragment fragment;

    public SoundPlaybackCoroutine(SoundFragment fragment, Continuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        byte kind = this.kind;
        SoundFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // The new instance keeps the kind and fragment and takes only the new
                // continuation, so it runs the same branch as this one.
                return new SoundPlaybackCoroutine(fragment, completion, (byte) 0);
            case 1:
                return new SoundPlaybackCoroutine(fragment, completion, (byte) 1);
            default:
                return new SoundPlaybackCoroutine(fragment, completion, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        // The first argument must be a Unit and the second a Continuation; either cast fails
        // otherwise.
        Unit unitValue2 = (Unit) obj;
        Continuation completion = (Continuation) obj2;
        switch (kind) {
            case 0:
                ((SoundPlaybackCoroutine) create(unitValue2, completion)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                ((SoundPlaybackCoroutine) create(unitValue2, completion)).invokeSuspend(unitValue);
                return unitValue;
            default:
                ((SoundPlaybackCoroutine) create(unitValue2, completion)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unitValue = Unit.INSTANCE;
        SoundFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                // throwOnFailure rethrows a failure carried in the result before any fragment
                // field is read.
                ResultKt.throwOnFailure(result);
                SoundMeterController soundMeterController = fragment.soundShared;
                if (soundMeterController != null) {
                    soundMeterController.applyThresholds();
                    return unitValue;
                }
                // soundShared must be set on the fragment before this coroutine runs; when it is
                // null, throwUninitialized receives the field name, and throw null raises
                // NullPointerException if that call returns.
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            case 1:
                ResultKt.throwOnFailure(result);
                FlashStateHolder flashStateHolder = fragment.soundItemInfo;
                if (flashStateHolder != null) {
                    flashStateHolder.updateSelection();
                    return unitValue;
                }
                // Same rule as for soundShared: soundItemInfo must be assigned before the block
                // runs, or the uninitialized path is taken.
                Preconditions2.throwUninitialized("soundItemInfo");
                throw null;
            default:
                ResultKt.throwOnFailure(result);
                SoundMeterController soundMeterController2 = fragment.soundShared;
                if (soundMeterController2 != null) {
                    soundMeterController2.applyThresholds();
                    return unitValue;
                }
                Preconditions2.throwUninitialized("soundShared");
                throw null;
        }
    }
}
