/*
 * Alignment page of the flash-screen shape editor, built on ShapeAttrFragment. It fills a spinner
 * adapter with one icon and description per alignment value. When a cell key is selected, it shows
 * the cell's effective alignment. When the user picks a position, it writes that alignment to the
 * cell shapes only if it differs from the one already stored.
 */
package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellAlignment;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class FlashScreenAlignmentFragment extends ShapeAttrFragment {
    @Override
    public final int getTitleRes() {
        return R.string.flash_screen_shape_alignment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Items are added in getEntries order, so an adapter position and an alignment ordinal
        // name the same value.
        int size = FlashScreenCellAlignment.getEntries().size();
        ArcTypeItem[] arcTypeItemArr = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            FlashScreenCellAlignment flashScreenCellAlignment = (FlashScreenCellAlignment) FlashScreenCellAlignment.getEntries().get(i);
            arcTypeItemArr[i] = new ArcTypeItem(flashScreenCellAlignment.getDrawableRes(), flashScreenCellAlignment.getDescRes());
        }
        this.adapter = new ArcTypeAdapter(ListUtils.asList(arcTypeItemArr), 0, null, false, null, 62);
    }

    @Override
    public final boolean canClearAttr() {
        return getCellShapes().getCanClearShapeAlignmentAttr();
    }

    @Override
    public final void clearAttr() {
        getCellShapes().clearShapeAlignmentAttr();
    }

    @Override
    public final void onCellKeySelected(FlashScreenCellKey cellKey) {
        // Calling getClass fails at once on a null key, before the superclass sees it.
        cellKey.getClass();
        super.onCellKeySelected(cellKey);
        FlashScreenCellShapeAttr attr = getFlashScreen().getEffectiveShapeAttr(cellKey);
        // If the effective attribute is not an alignment attribute, the spinner keeps its current
        // position.
        if (attr instanceof FlashScreenCellShapeAttr.AlignmentAttr) {
            selectPosition(((FlashScreenCellShapeAttr.AlignmentAttr) attr).getEffectiveAlignment().ordinal());
        }
    }

    @Override
    public final boolean applyAlignment(int i) {
        FlashScreenCellAlignment alignment = (FlashScreenCellAlignment) FlashScreenCellAlignment.getEntries().get(i);
        FlashScreenCellShapeAttr attr = getFlashScreen().getEffectiveShapeAttr(getCellKey());
        FlashScreenCellShapeAttr.AlignmentAttr alignmentAttr = attr instanceof FlashScreenCellShapeAttr.AlignmentAttr ? (FlashScreenCellShapeAttr.AlignmentAttr) attr : null;
        // This compares the stored alignment, not the effective one. If no alignment is stored
        // (null) and the user picks the value that is only in effect by default, it is still
        // written, and the method returns true.
        if ((alignmentAttr != null ? alignmentAttr.getAlignment() : null) == alignment) {
            return false;
        }
        getCellShapes().setShapeAttrAlignment(alignment);
        // The change hook runs only after the new alignment is stored, and only when something
        // changed.
        onAttrChanged();
        return true;
    }
}
