/*
 * Continuation for SuspendOperation.execute: on resume it stores the result, sets the sign bit of
 * state and calls execute again with itself.
 */
package unnamed;

public final class ResumeContinuation extends CoroutineStep {
    public int state;
    public final SuspendOperation owner;
    public Object result;

    public ResumeContinuation(SuspendOperation owner, CoroutineStep completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The bit is ORed in, so the other bits of state are left as they were.
        this.state |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
