/*
 * A two-argument coroutine lambda bound to a ColorSummaryFragment that, when run, refreshes the
 * fragment's summary and completes with Unit. The variant byte is carried into every copy made by
 * create, and both variants run the same body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReceiverWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte variant;
    public final ColorSummaryFragment fragment;

    public ReceiverWorker(ColorSummaryFragment colorSummaryFragment, Continuation continuation, byte b) {
        // Arity 2 tells SuspendLambda the function takes one value plus a Continuation.
        super(2, continuation);
        this.variant = b;
        this.fragment = colorSummaryFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Casts the first argument to Unit, builds a fresh instance through create and
                // starts it with Unit as the initial result.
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
                // throwOnFailure rethrows if the incoming result holds a failure, so
                // refreshSummary runs only after a successful resume.
                ResultKt.throwOnFailure(obj);
                colorSummaryFragment.refreshSummary();
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                colorSummaryFragment.refreshSummary();
                return unitValue;
        }
    }
}
