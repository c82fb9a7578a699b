/*
 * Holds the suspended state of a SuspendingOperation: when resumed, it keeps the result and
 * re-enters the owner's run with itself.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class CoroutineContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final SuspendingOperation owner;

    public CoroutineContinuation(SuspendingOperation suspendingOperation, SuspendContinuation completion) {
        super(completion);
        this.owner = suspendingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the top bit and keeps the step: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(this);
    }
}
