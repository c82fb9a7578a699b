/*
 * A FlowOperatorBase whose createCopy builds another ClipTask over the same flow, using the
 * context, int and overflow strategy it is given.
 */
package unnamed;

public final class ClipTask extends FlowOperatorBase {
    @Override
    public final BaseBlock createCopy(u30 context, int i, OverflowStrategy overflowStrategy) {
        return new ClipTask(this.flow, context, i, overflowStrategy);
    }

    public ClipTask(FlowCollector2 flowCollector2, u30 context, int i, OverflowStrategy overflowStrategy) {
        super(flowCollector2, context, i, overflowStrategy);
    }
}
