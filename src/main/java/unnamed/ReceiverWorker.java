package unnamed;

import kotlin.Unit;

public final class ReceiverWorker extends CoroutineLambda implements TwoArgFunction {
    public final byte variant;
    public final ColorSummaryFragment fragment;

    public ReceiverWorker(ColorSummaryFragment colorSummaryFragment, CoroutineContinuation continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.fragment = colorSummaryFragment;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        switch (this.variant) {
            case 0:
                return new ReceiverWorker(this.fragment, continuation, (byte) 0);
            default:
                return new ReceiverWorker(this.fragment, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        Unit unitValue2 = (Unit) obj;
        CoroutineContinuation continuation = (CoroutineContinuation) obj2;
        switch (b) {
            case 0:
                return ((ReceiverWorker) create(unitValue2, continuation)).invokeSuspend(unitValue);
            default:
                return ((ReceiverWorker) create(unitValue2, continuation)).invokeSuspend(unitValue);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        ColorSummaryFragment colorSummaryFragment = this.fragment;
        switch (b) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                colorSummaryFragment.refreshSummary();
                return unitValue;
            default:
                ResultChecks.throwOnFailure(obj);
                colorSummaryFragment.refreshSummary();
                return unitValue;
        }
    }
}
