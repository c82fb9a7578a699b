/*
 * Coroutine frame for resuming a flow collect: invokeSuspend saves the result, sets the sign bit
 * of label, and calls collect again with this frame.
 */
package unnamed;

public final class FlowCollectContinuation extends CoroutineFrame {
    public Object result;
    public int label;
    public Object pending;
    public FlowSink collector;
    public final SourceFlow flow;

    public FlowCollectContinuation(SourceFlow flow, CoroutineHandle completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // collect gets a null collector, and this frame carries the state it needs.
        return this.flow.collect(null, this);
    }
}
