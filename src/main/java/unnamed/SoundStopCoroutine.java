/*
 * A coroutine body bound to a SoundActivatedFragment that runs one of two actions chosen by mode.
 * Mode 1 calls updateSelection on the fragment's soundItemInfo, and mode 0 or any other mode calls
 * applyThresholds on its soundShared. invoke builds a fresh instance through create, keeping the
 * fragment and the mode, and runs invokeSuspend on it with i93.a. Each run returns i93.a.
 */
package unnamed;

public final class SoundStopCoroutine extends w13 implements f81 {
    public final byte mode;
    public final SoundActivatedFragment fragment;

    public SoundStopCoroutine(SoundActivatedFragment fragment, e30 completion, byte mode) {
        super(2, completion);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final e30 create(Object value, e30 completion) {
        // The incoming value is ignored and only the completion changes; any mode above 1 comes
        // back as mode 2, which behaves like mode 0.
        switch (mode) {
            case 0:
                return new SoundStopCoroutine(this.fragment, completion, (byte) 0);
            case 1:
                return new SoundStopCoroutine(this.fragment, completion, (byte) 1);
            default:
                return new SoundStopCoroutine(this.fragment, completion, (byte) 2);
        }
    }

    @Override
    public final Object invoke(Object unusedValue, Object p2) {
        switch (mode) {
            case 0:
                return ((SoundStopCoroutine) create((i93) unusedValue, (e30) p2)).invokeSuspend(i93.a);
            case 1:
                return ((SoundStopCoroutine) create((i93) unusedValue, (e30) p2)).invokeSuspend(i93.a);
            default:
                return ((SoundStopCoroutine) create((i93) unusedValue, (e30) p2)).invokeSuspend(i93.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object unusedValue) {
        switch (mode) {
            case 0: {
                yu2.F(unusedValue);
                SoundMeterController soundMeterController = this.fragment.soundShared;
                // A field that is not set yet stops the body: ji1.G is called with the field's
                // name, and the code then throws instead of returning.
                if (soundMeterController == null) {
                    ji1.G("soundShared");
                    throw null;
                }
                soundMeterController.applyThresholds();
                return i93.a;
            }
            case 1: {
                yu2.F(unusedValue);
                FlashStateHolder soundInfo = this.fragment.soundItemInfo;
                if (soundInfo == null) {
                    ji1.G("soundItemInfo");
                    throw null;
                }
                soundInfo.updateSelection();
                return i93.a;
            }
            default: {
                yu2.F(unusedValue);
                SoundMeterController soundMeterController = this.fragment.soundShared;
                if (soundMeterController == null) {
                    ji1.G("soundShared");
                    throw null;
                }
                soundMeterController.applyThresholds();
                return i93.a;
            }
        }
    }
}
