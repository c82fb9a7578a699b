/*
 * Stores the resumed value, sets the sign bit of state, and re-enters flow.collect with a null
 * collector, passing itself as the continuation.
 */
package unnamed;

public final class FlowCollectContinuation2 extends ContinuationBase {
    public int state;

    public FlowSource upstream;

    public Collector collector;

    public Object result;

    public final FlowSource flow;

    public FlowCollectContinuation2(final FlowSource flow, final CoroutineCallback continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.flow.collect(null, this);
    }
}
