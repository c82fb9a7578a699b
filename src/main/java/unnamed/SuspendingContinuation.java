/*
 * Resumption point for a suspending call: invokeSuspend records the result, sets the sign bit of
 * label, and reruns SuspendOps.runSuspend with this continuation, whose fields carry the call's
 * state.
 */
package unnamed;

public final class SuspendingContinuation extends ContinuationImpl {
    public SuspendHost host;
    public SuspendResource resource;
    public SuspendHandle handle;
    public boolean flag;
    public Object result;
    public int label;

    public SuspendingContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.runSuspend(null, null, false, this);
    }
}
