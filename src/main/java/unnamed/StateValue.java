package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A value that collectors of flow see change: a kotlinx MutableStateFlow.
 */
public final class StateValue extends ObservableState {
    public final MutableStateFlow flow;

    public StateValue(Object initial) {
        flow = StateFlowKt.MutableStateFlow(initial);
    }

    public final Object getValue() {
        return flow.getValue();
    }

    public final void setValue(Object value) {
        flow.setValue(value);
    }

    @Override
    public final void emit(Object expected, Object value) {
        update(expected, value);
    }

    /**
     * With a null expected value this sets the value unconditionally, like setValue; otherwise it
     * sets it only while the current value equals expected.
     */
    public final void update(Object expected, Object value) {
        if (expected == null) {
            flow.setValue(value);
        } else {
            flow.compareAndSet(expected, value);
        }
    }
}
