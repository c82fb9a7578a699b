/*
 * Saves the suspended state of ForwardingCollector.emit so that the call can be resumed.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class EmitContinuation2 extends ContinuationFrame {
    public Job collector;
    public final ForwardingCollector flow;
    public Object item;
    public Object result;
    public int label;
    public ForwardingCollector this$0;

    public EmitContinuation2(ForwardingCollector collector, SuspendContinuation continuation) {
        super(continuation);
        this.flow = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resumption, the result is stored and the sign bit of label is set before emit is
        // re-entered with this frame and a null item.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit((Object) null, this);
    }
}
