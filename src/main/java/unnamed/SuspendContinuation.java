/*
 * Continuation for SuspendFunction2: invokeSuspend stores the incoming value in result, sets the
 * sign bit of resultFlags, then calls the owner's run with this object and returns what run
 * returns.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {

    public SuspendState state;
    public final SuspendFunction2 owner;
    public Object result;
    public int resultFlags;

    public SuspendContinuation(SuspendFunction2 suspendFunction2, ContinuationBase function2AsContinuation) {
        super(function2AsContinuation);
        owner = suspendFunction2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flag the resumption before re-entering the owner.
        resultFlags |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
