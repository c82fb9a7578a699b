/*
 * Lists each base edge as an icon-and-description item for the shape attribute picker. When a cell
 * is selected, its effective edge is marked. A pick sets that edge on the selected cells through
 * the slide view and then calls onAttrChanged. Clearing asks the slide view to clear the selected
 * base edges.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseEdge;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

/**
 * Base-edge picker. A spinner position stands for the
 * base edge of the same ordinal.
 */
public final class BaseEdgeFragment extends ShapeAttrFragment {
    @Override
    public final int getTitleRes() {
        return R.string.flash_screen_shape_base_edge;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int size = FlashScreenCellBaseEdge.getEntries().size();
        // There is one item per entry, in getEntries order, so a position maps straight back to
        // its edge in applyItem and onCellKeySelected.
        ArcTypeItem[] items = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            FlashScreenCellBaseEdge edge = FlashScreenCellBaseEdge.getEntries().get(i);
            items[i] = new ArcTypeItem(edge.getDrawableRes(), edge.getDescRes());
        }
        this.adapter = new ArcTypeAdapter(ListUtils.asList(items), 0, null, false, null, 62);
    }

    @Override
    public final boolean canClearAttr() {
        return getColorEditView().getCanClearShapeBaseEdgeAttr();
    }

    @Override
    public final void clearAttr() {
        getColorEditView().clearSelectedBaseEdges();
    }

    @Override
    public final void onCellKeySelected(FlashScreenCellKey cellKey) {
        super.onCellKeySelected(cellKey);
        FlashScreenCellShapeAttr attr = getLayer().getEffectiveShapeAttr(cellKey);
        // If the effective shape attribute is not a BaseEdgeAttr, no position is selected here.
        if (attr instanceof FlashScreenCellShapeAttr.BaseEdgeAttr) {
            selectPosition(((FlashScreenCellShapeAttr.BaseEdgeAttr) attr).getEffectiveBaseEdge().ordinal());
        }
    }

    @Override
    public final boolean applyItem(int position) {
        FlashScreenCellBaseEdge edge = FlashScreenCellBaseEdge.getEntries().get(position);
        FlashScreenCellShapeAttr attr = getLayer().getEffectiveShapeAttr(getCellKey());
        // A pick equal to the current cell's own base edge returns false and changes nothing.
        if (attr instanceof FlashScreenCellShapeAttr.BaseEdgeAttr
                && ((FlashScreenCellShapeAttr.BaseEdgeAttr) attr).getBaseEdge() == edge) {
            return false;
        }
        getColorEditView().setShapeAttrBaseEdge(edge);
        onAttrChanged();
        return true;
    }
}
