/*
 * A channel flow that holds a FlowBlock. Copies keep the block and upstream and take a new
 * context, capacity and overflow strategy. collect runs a ScopedCollectBlock inside withScope.
 */
package unnamed;

import kotlin.Unit;

public final class ScopedFlowProducer extends ChannelFlowBase {
    public final FlowBlock scope;

    public ScopedFlowProducer(FlowBlock block, FlowCollector2 flow, CoroutineContext context, int capacity, OverflowStrategy overflow) {
        super(flow, context, capacity, overflow);
        this.scope = block;
    }

    @Override
    public final BaseBlock createInstance(CoroutineContext context, int capacity, OverflowStrategy overflow) {
        return new ScopedFlowProducer(scope, upstream, context, capacity, overflow);
    }

    @Override
    public final Object collect(Collector collector, Continuation continuation) {
        Object result = CoroutineScopesKt.withScope(new ScopedCollectBlock(this, collector, null), continuation);
        // Passes the suspension marker through while withScope is suspended; otherwise reports
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
