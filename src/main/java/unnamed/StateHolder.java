package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Adapter: a kotlinx-coroutines MutableStateFlow under the name and setters the editors call
 * (StateFlowImpl's updateState(expected, value), where a null expected value sets unconditionally).
 */
public final class StateHolder {
    public final MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow(null);

    public final boolean updateState(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
            return true;
        }
        return flow.compareAndSet(expected, value);
    }

    public final void set(Object value) {
        flow.setValue(value);
    }
}
