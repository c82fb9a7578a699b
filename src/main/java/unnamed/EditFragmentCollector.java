package unnamed;

import android.view.ActionMode;

import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the slide editor's status bar, layer list, menu and multi-select action mode in step with
 * its AttrHolder while the view lives. kind picks the flow: 2 screen edits, 3 the committed cell
 * state, 5 the shown layer, 7 the selected cell count, 9 selection changes.
 */
public final class EditFragmentCollector implements Function2<CoroutineScope, Continuation<? super Unit>, Object>, FlowCollector<Object> {
    public final byte kind;
    public final FlashScreenEditFragment3 fragment;

    public EditFragmentCollector(FlashScreenEditFragment3 fragment, Continuation continuation, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** Collecting is the coroutine's last step, so it runs on the coroutine's own continuation. */
    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        AttrHolder model = fragment.model;
        Flow flow;
        switch (kind) {
            case 2:
                flow = model.changes;
                break;
            case 3:
                flow = model.cellState;
                break;
            case 5:
                flow = model.layerIndex;
                break;
            case 7:
                flow = model.selectedCount;
                break;
            default:
                flow = model.selectionChanges;
                break;
        }
        return flow.collect(this, continuation);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        FlashScreenEditFragment3 fragment = this.fragment;
        switch (kind) {
            case 2:
            case 5: {
                FlashScreenCellKey curCell = fragment.getColorEditView().getCurCell();
                fragment.updateGridInfo();
                fragment.updateCurCell(curCell);
                fragment.layersAdapter.notifyDataSetChanged();
                fragment.invalidateMenu();
                if (fragment.actionMode != null) {
                    fragment.actionMode.invalidate();
                }
                break;
            }
            case 3: {
                // Multi-select runs in an action mode; it opens with the mode and closes with it.
                AttrHolder.CellState state = (AttrHolder.CellState) value;
                fragment.updateCurCell(state.cellKey);
                if (state.multiSelectMode && fragment.actionMode == null) {
                    fragment.actionMode = fragment.requireActivity().startActionMode(fragment.actionModeCallback);
                } else if (!state.multiSelectMode && fragment.actionMode != null) {
                    fragment.actionMode.finish();
                }
                break;
            }
            case 7: {
                ActionMode actionMode = fragment.actionMode;
                if (actionMode != null) {
                    actionMode.setTitle(NumberFormatter.format(((Integer) value).intValue()));
                }
                break;
            }
            default:
                fragment.invalidateMenu();
                if (fragment.actionMode != null) {
                    fragment.actionMode.invalidate();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
