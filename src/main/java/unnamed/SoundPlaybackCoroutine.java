package unnamed;

import kotlin.Unit;

public final class SoundPlaybackCoroutine extends CoroutineBlock implements Callback2 {
    public final byte kind;
    public final SoundFragment fragment;

    public SoundPlaybackCoroutine(SoundFragment fragment, CoroutineContinuation completion, byte kind) {
        super(2, completion);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        byte kind = this.kind;
        SoundFragment fragment = this.fragment;
        switch (kind) {
            case 0:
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
        Unit unitValue2 = (Unit) obj;
        CoroutineContinuation completion = (CoroutineContinuation) obj2;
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
                ResultUtils.throwOnFailure(result);
                SoundMeterController soundMeterController = fragment.soundShared;
                if (soundMeterController != null) {
                    soundMeterController.applyThresholds();
                    return unitValue;
                }
                Preconditions2.throwUninitialized("soundShared");
                throw null;
            case 1:
                ResultUtils.throwOnFailure(result);
                FlashStateHolder flashStateHolder = fragment.soundItemInfo;
                if (flashStateHolder != null) {
                    flashStateHolder.updateSelection();
                    return unitValue;
                }
                Preconditions2.throwUninitialized("soundItemInfo");
                throw null;
            default:
                ResultUtils.throwOnFailure(result);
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
