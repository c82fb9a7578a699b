/*
 * Offers each base corner as an icon-and-description item in the shape attribute picker. Selecting
 * a cell marks its effective corner in the list. Picking an item writes that corner to the
 * selected cells through the slide view, then calls onAttrChanged. Clearing also goes through the
 * slide view.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseCorner;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

/**
 * Base-corner picker. A spinner position stands for the
 * base corner of the same ordinal.
 */
public final class BaseCornerFragment extends ShapeAttrFragment {
    @Override
    public final int getTitleRes() {
        return R.string.flash_screen_shape_base_corner;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int size = FlashScreenCellBaseCorner.getEntries().size();
        // Items are built in getEntries order, so adapter index i is entry i; applyItem and
        // onCellKeySelected both rely on this match.
        ArcTypeItem[] items = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            FlashScreenCellBaseCorner corner = FlashScreenCellBaseCorner.getEntries().get(i);
            items[i] = new ArcTypeItem(corner.getDrawableRes(), corner.getDescRes());
        }
        this.adapter = new ArcTypeAdapter(ListUtils.asList(items), 0, null, false, null, 62);
    }

    @Override
    public final boolean canClearAttr() {
        return getColorEditView().getCanClearShapeBaseCornerAttr();
    }

    @Override
    public final void clearAttr() {
        getColorEditView().clearSelectedBaseCorners();
    }

    @Override
    public final void onCellKeySelected(FlashScreenCellKey cellKey) {
        super.onCellKeySelected(cellKey);
        FlashScreenCellShapeAttr attr = getLayer().getEffectiveShapeAttr(cellKey);
        // A cell whose effective shape attribute is not a BaseCornerAttr leaves the spinner's
        // selection as it was.
        if (attr instanceof FlashScreenCellShapeAttr.BaseCornerAttr) {
            selectPosition(((FlashScreenCellShapeAttr.BaseCornerAttr) attr).getEffectiveBaseCorner().ordinal());
        }
    }

    @Override
    public final boolean applyItem(int position) {
        FlashScreenCellBaseCorner corner = FlashScreenCellBaseCorner.getEntries().get(position);
        FlashScreenCellShapeAttr attr = getLayer().getEffectiveShapeAttr(getCellKey());
        // Returns false and makes no edit when the current cell's own base corner already equals
        // the pick; otherwise returns true after the change.
        if (attr instanceof FlashScreenCellShapeAttr.BaseCornerAttr
                && ((FlashScreenCellShapeAttr.BaseCornerAttr) attr).getBaseCorner() == corner) {
            return false;
        }
        getColorEditView().setShapeAttrBaseCorner(corner);
        onAttrChanged();
        return true;
    }
}
