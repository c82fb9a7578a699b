/*
 * A three-argument function whose behavior kind selects. Kind 0 builds a ChannelCall from the
 * third argument, the target channel and the first argument as request. Kind 1 passes the first
 * argument, a throwable, to the target. Kind 2 clears the target SuspendState and releases it, and
 * any other kind releases the target ResourceHandle.
 */
package unnamed;

import kotlin.Unit;

public final class SwitchingFunction3 implements Function3 {
    public final byte kind;
    public final Object target;

    public SwitchingFunction3(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The request is not stored; this constructor only fixes kind 2 with the given state.
     */
    public SwitchingFunction3(SuspendState state, SuspendRequest request) {
        this.kind = 2;
        this.target = state;
    }

    @Override // unnamed.Function3
    public final Object invoke(Object first, Object second, Object third) {
        byte kind = this.kind;
        Unit unitValue = Unit.UNIT;
        Object target = this.target;
        switch (kind) {
            case 0:
                Channel channel = (Channel) target;
                ChannelRequest request = (ChannelRequest) first;
                return new ChannelCall(third, channel, request);
            case 1:
                IntegerKeyComparator method = (IntegerKeyComparator) target;
                Throwable it = (Throwable) first;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                // Case 1 ignores the coroutine context and returns Unit.
                method.invoke(it);
                return unitValue;
            case 2:
                SuspendState suspendLambda = (SuspendState) target;
                Throwable cause = (Throwable) first;
                Unit ignoredUnit = (Unit) second;
                CoroutineContext context = (CoroutineContext) third;
                // The state's field is set to null through the static updater, then release runs
                // with null.
                SuspendState.stateUpdater.set(suspendLambda, null);
                suspendLambda.release(null);
                return unitValue;
            // Every kind other than 0, 1 and 2 lands here, so target must be a ResourceHandle or
            // the cast fails.
            default:
                ResourceHandle value = (ResourceHandle) target;
                Throwable error = (Throwable) first;
                Unit ignoredValue = (Unit) second;
                CoroutineContext cancelContext = (CoroutineContext) third;
                value.release();
                return unitValue;
        }
    }
}
