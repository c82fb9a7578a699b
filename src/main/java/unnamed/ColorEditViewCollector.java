package unnamed;

import androidx.lifecycle.LifecycleOwner;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the slide editor's ColorEditView in step with its AttrHolder while the view lives. kind
 * picks the flow: 0 the shown layer, 1 layer grid changes, 2 screen edits, 3 selection changes,
 * 4 the committed cell state, 5 the selected cell count.
 */
public final class ColorEditViewCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, FlowCollector<Object> {
    public final byte kind;
    public final LifecycleOwner owner;
    public final ColorEditView colorEditView;

    public ColorEditViewCollector(LifecycleOwner owner, ColorEditView colorEditView, Continuation continuation, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.colorEditView = colorEditView;
    }

    /** Collecting is the coroutine's last step, so it runs on the coroutine's own continuation. */
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AttrHolder model = colorEditView.model;
        Flow flow;
        switch (kind) {
            case 0:
                flow = model.layerIndex;
                break;
            case 1:
                flow = model.layerChanges;
                break;
            case 2:
                flow = model.changes;
                break;
            case 3:
                flow = model.selectionChanges;
                break;
            case 4:
                flow = model.cellState;
                break;
            default:
                flow = model.selectedCount;
                break;
        }
        return flow.collect(this, continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ColorEditView colorEditView = this.colorEditView;
        switch (kind) {
            case 0:
                colorEditView.refresh();
                break;
            case 1: {
                // A cleared grid or a paste changes the cells, so the selection starts again from
                // the first cell.
                FlashLayer.ChangeType changeType = ((LayerChangeEvent) value).changeType;
                if (changeType == FlashLayer.ChangeType.ClearGridAttr || changeType == FlashLayer.ChangeType.Paste) {
                    colorEditView.getSelection().clear();
                    colorEditView.redrawBounds();
                    ColorEditView.setCurCellFor(colorEditView, FlashScreenCellKey.Companion.getFIRST_CELL_KEY());
                }
                colorEditView.invalidate();
                break;
            }
            default:
                colorEditView.invalidate();
                break;
        }
        return Unit.INSTANCE;
    }
}
