/*
 * Lets the user pick a shape's base side from a list of icons, one per FlashScreenCellBaseSide
 * entry. onCreate builds the adapter items in entry order. onShapeKeyChanged moves the selection
 * to the effective base side's ordinal for the new cell key. selectBaseSide writes a chosen side
 * through the colour edit view and refreshes the selection.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellBaseSide;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr.BaseSideAttr;

import java.util.List;

public abstract class ShapeBaseSideFragment 
        extends ShapeAttrFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int count = FlashScreenCellBaseSide.getEntries().size();
        // Items follow getEntries order, so list position i is entry ordinal i, which
        // onShapeKeyChanged and selectBaseSide rely on.
        ArcTypeItem[] items = new ArcTypeItem[count];
        for (int i = 0; i < count; i++) {
            FlashScreenCellBaseSide baseSide =
                    (FlashScreenCellBaseSide) FlashScreenCellBaseSide.getEntries().get(i);
            items[i] = new ArcTypeItem(
                    baseSide.getDrawableRes(),
                    baseSide.getDescRes());
        }
        List list = ListUtils.asList(items);
        mAdapter = new ArcTypeAdapter(list, 0, null, false, null, 62);
    }

    @Override
    public void onShapeKeyChanged(FlashScreenCellKey key) {
        super.onShapeKeyChanged(key);

        FlashScreenCellShapeAttr cellShapeAttr
                = getFlashView().getEffectiveShapeAttr(key);

        // Only a base-side attribute moves the selection; any other attribute leaves it unchanged.
        if (cellShapeAttr instanceof FlashScreenCellShapeAttr.BaseSideAttr) {
            BaseSideAttr baseSideAttr
                    = (BaseSideAttr) cellShapeAttr;

            updateSelectedIndex(baseSideAttr.getEffectiveBaseSide().ordinal());
        }
    }

    @Override
    public final int getTitleRes() {
        return R.string.flash_screen_shape_base_side;
    }

    @Override
    public final boolean selectBaseSide(int position) {
        FlashScreenCellBaseSide baseSide =
                (FlashScreenCellBaseSide) FlashScreenCellBaseSide.getEntries().get(position);

        FlashScreenCellShapeAttr cellShapeAttr =
                getFlashView().getEffectiveShapeAttr(getCellKey());

        BaseSideAttr baseSideAttr =
                cellShapeAttr instanceof BaseSideAttr
                        ? (BaseSideAttr) cellShapeAttr : null;

        // Compares with the stored base side, not the effective one; choosing the side already
        // stored returns false without writing.
        if (baseSideAttr != null && baseSideAttr.getBaseSide() == baseSide) return false;

        getActivatedItemInfoBinding().setShapeAttrBaseSide(baseSide);

        refreshSelection();

        return true;
    }
}
