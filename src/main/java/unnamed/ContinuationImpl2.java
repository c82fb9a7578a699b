/*
 * Continuation that, when resumed, stores the result and re-enters SuspendingSource.execute with
 * itself, returning g40.COROUTINE_SUSPENDED instead of a value.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class ContinuationImpl2 extends h30 {
    public SuspendingSource source;
    public ResultCollector collector;
    public Job task;
    public PendingCall pending;
    public Object result;
    public int label;
    public final SuspendingSource owner;

    public ContinuationImpl2(SuspendingSource owner, e30 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as they
        // were.
        this.label |= Integer.MIN_VALUE;
        SuspendingSource.execute(this.owner, null, this);
        return g40.COROUTINE_SUSPENDED;
    }
}
