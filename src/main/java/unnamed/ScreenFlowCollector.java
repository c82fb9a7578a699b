package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps a detail editor in step with the slide editor's AttrHolder while its view lives. kind
 * picks the flow: 1 screen edits, 3 the committed cell state, 5 the shown layer, 7 selection
 * changes. The editor shows the values of the current cell and layer again, and its menu.
 */
public final class ScreenFlowCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, FlowCollector<Object> {
    public final byte kind;
    public final BaseFlashScreenFragment fragment;

    public ScreenFlowCollector(BaseFlashScreenFragment fragment, Continuation continuation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AttrHolder model = fragment.getModel();
        Flow flow;
        switch (kind) {
            case 1:
                flow = model.changes;
                break;
            case 3:
                flow = model.cellState;
                break;
            case 5:
                flow = model.layerIndex;
                break;
            default:
                flow = model.selectionChanges;
                break;
        }
        return flow.collect(this, continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 1:
                fragment.onDataChanged();
                break;
            case 3:
                fragment.onDataRefreshed();
                break;
            case 5:
                fragment.refreshScreen();
                break;
            default:
                break;
        }
        fragment.refreshMenu();
        return Unit.INSTANCE;
    }
}
