/*
 * Continuation for a suspended flow collection: on resume it records the result, sets the top bit
 * of labelBits, and re-enters the flow's collect with itself as the continuation and a null first
 * argument.
 */
package unnamed;

public final class FlowCollectorState extends ContinuationBase {
    public FlowState flowState;
    public Object result;
    public int labelBits;
    public final FlowSource flow;

    public FlowCollectorState(FlowSource flow, ContinuationHandle continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= 0x80000000;
        return this.flow.collect(null, this);
    }
}
