/*
 * A two-argument coroutine lambda whose variant byte selects one of five bodies. Variants 2 and 4
 * produce a newly created SdkStateHolder or SdkSessionHolder. Variants 0, 1 and 3 only check the
 * incoming result and complete with Unit.
 */
package unnamed;

import kotlin.Unit;
import ads_mobile_sdk.SdkSessionHolder;
import ads_mobile_sdk.SdkStateHolder;

public final class SuspendWorker extends CoroutineLambda implements TwoArgFunction {
    public final byte variant;

    /**
     * The arity i is passed to CoroutineLambda; create always uses 2.
     */
    public SuspendWorker(int i, CoroutineContinuation continuation, byte b) {
        super(i, continuation);
        this.variant = b;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        switch (this.variant) {
            case 0:
                return new SuspendWorker(2, continuation, (byte) 0);
            case 1:
                return new SuspendWorker(2, continuation, (byte) 1);
            case 2:
                return new SuspendWorker(2, continuation, (byte) 2);
            case 3:
                return new SuspendWorker(2, continuation, (byte) 3);
            default:
                return new SuspendWorker(2, continuation, (byte) 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0:
                ((SuspendWorker) create((FlowReceiver) obj, (CoroutineContinuation) obj2)).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                // Variants 1 and 3 construct an instance that is discarded, call throwOnFailure on
                // Unit and return Unit.
                new SuspendWorker(2, (CoroutineContinuation) obj2, (byte) 1);
                ResultChecks.throwOnFailure(unitValue);
                return unitValue;
            case 2:
                // Variants 2 and 4 return whatever the new instance's invokeSuspend returns, which
                // is the holder created below.
                return ((SuspendWorker) create((SdkStateHolder) obj, (CoroutineContinuation) obj2)).invokeSuspend(unitValue);
            case 3:
                new SuspendWorker(2, (CoroutineContinuation) obj2, (byte) 3);
                ResultChecks.throwOnFailure(unitValue);
                return unitValue;
            default:
                return ((SuspendWorker) create((SdkSessionHolder) obj, (CoroutineContinuation) obj2)).invokeSuspend(unitValue);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.variant;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0:
                ResultChecks.throwOnFailure(obj);
                return unitValue;
            case 1:
                ResultChecks.throwOnFailure(obj);
                return unitValue;
            case 2:
                ResultChecks.throwOnFailure(obj);
                SdkStateHolder stateHolder = SdkStateHolder.create();
                // getClass() throws NullPointerException if create returned null, so only a
                // non-null holder is returned.
                stateHolder.getClass();
                return stateHolder;
            case 3:
                ResultChecks.throwOnFailure(obj);
                return unitValue;
            default:
                ResultChecks.throwOnFailure(obj);
                SdkSessionHolder sessionHolder = SdkSessionHolder.create();
                sessionHolder.getClass();
                return sessionHolder;
        }
    }
}
