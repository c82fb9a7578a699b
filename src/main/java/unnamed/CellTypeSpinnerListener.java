/*
 * Reacts to a cell-type choice in a shape-attribute editor. It ignores a selection equal to the
 * position stored in the spinner's spinner_pos tag. When the chosen type differs from the layer's
 * current host cell type, it pushes the type into the color edit view and refreshes the shape,
 * color visibility, the whole editor and the screen's action mode.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;
import android.widget.AdapterView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellType;

public final class CellTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AbstractShapeAttrEditFragment host;

    public CellTypeSpinnerListener(AbstractShapeAttrEditFragment host) {
        this.host = host;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long j) {
        AbstractShapeAttrEditFragment abstractShapeAttrEditFragment = this.host;
        View cellTypeSpinner = abstractShapeAttrEditFragment.getCellTypeSpinner();
        Integer num = (Integer) cellTypeSpinner.getTag(R.id.spinner_pos);
        // A missing tag, or one holding another position, lets the event through. The tag then
        // becomes -1, which no valid position matches, so later selections are never skipped.
        if (num == null || num.intValue() != position) {
            cellTypeSpinner.setTag(R.id.spinner_pos, Integer.valueOf(-1));
            FlashScreenCellType flashScreenCellType = (FlashScreenCellType) FlashScreenCellType.getEntries().get(position);
            FlashScreenCellShapeAttr effectiveShapeAttr = abstractShapeAttrEditFragment.getLayer().getEffectiveShapeAttr(abstractShapeAttrEditFragment.getCellKey());
            // Attributes that are not host attributes count as having no cell type, so any chosen
            // type differs and is applied.
            FlashScreenCellShapeAttr.FlashScreenHostAttr flashScreenHostAttr = effectiveShapeAttr instanceof FlashScreenCellShapeAttr.FlashScreenHostAttr ? (FlashScreenCellShapeAttr.FlashScreenHostAttr) effectiveShapeAttr : null;
            if ((flashScreenHostAttr != null ? flashScreenHostAttr.getCellType() : null) != flashScreenCellType) {
                abstractShapeAttrEditFragment.getColorEditView().setShapeAttrCellType(flashScreenCellType);
                abstractShapeAttrEditFragment.getColorEditView().invalidate();
                abstractShapeAttrEditFragment.refreshShape();
                abstractShapeAttrEditFragment.updateColorVisibility(flashScreenCellType);
                abstractShapeAttrEditFragment.refreshAll();
                ActionMode actionMode = abstractShapeAttrEditFragment.getScreenFragment().actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
