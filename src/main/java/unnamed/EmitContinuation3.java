/*
 * Continuation for a suspended ScreenStateCollector.emit call. When resumed, it stores the result,
 * sets the top bit of label and calls emit again with itself and a null value.
 */
package unnamed;

public final class EmitContinuation3 extends ContinuationImpl {
    public ScreenStateCollector savedCollector;
    public Object result;
    public int label;
    public final ScreenStateCollector flowCollector;

    public EmitContinuation3(ScreenStateCollector sharedFlowImpl, Continuation continuation) {
        super(continuation);
        this.flowCollector = sharedFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the sign bit and leaves the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}
