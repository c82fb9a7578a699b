package unnamed;

/** This class implements 'collect' as suspendable coroutine. */
public final class CollectContinuation extends ContinuationImpl {

    public CollectSlot index;

    /** Completion's result. */
    public Object result;

    /** Current label. */
    public int state;

    /**
     * The incoming flow.
     */
    public final CollectableFlow flow;

    /** Create new completion for suspendable 'collect' call. */
    public CollectContinuation(CollectableFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    /**
     * Runs when a suspended collect resumes. The sign bit set on state marks this as a re-entry
     * rather than a fresh call, and the label bits below it stay intact.
     */
    @Override
    public final Object invokeSuspend(Object result) {

        /** Save completion's result. */
        this.result = result;

        /** Mark the label as resumed. */
        state |= Integer.MIN_VALUE;

        /** Re-enter 'collect' with this continuation. */
        return this.flow.collect(null, this);
    }
}
