/*
 * Continuation frame for UiStateCollector.emit. On resume it stores the result, marks the label,
 * and calls emit again with itself.
 */
package unnamed;

public final class EmitContinuation extends SuspendFrame {
    public final UiStateCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(UiStateCollector collector, SuspendCallback continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags the frame as resumed for emit. The low bits keep the
        // suspension state.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
