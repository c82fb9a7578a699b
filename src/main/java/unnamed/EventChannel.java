package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Events for collectors of flow: a kotlinx MutableSharedFlow without replay whose buffer drops
 * the oldest event, so emit never waits.
 */
public final class EventChannel implements EventSink {
    public final MutableSharedFlow flow;

    public EventChannel(int capacity) {
        flow = SharedFlowKt.MutableSharedFlow(0, capacity, BufferOverflow.DROP_OLDEST);
    }

    @Override
    public final void emit(Object event) {
        flow.tryEmit(event);
    }

    public final void dispatch(Object event) {
        emit(event);
    }

    public final void post(Object event) {
        emit(event);
    }
}
