/*
 * Continuation frame that stores the resumed result and calls the owner's resume again.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final Owner owner;

    public SuspendContinuation2(Owner owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label to mark the frame as resumed before passing this frame back
        // to owner.resume.
        this.label |= -2147483648;
        return owner.resume(null, this);
    }
}
