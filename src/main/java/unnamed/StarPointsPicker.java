/*
 * Implements ValueStore<Integer> for the point count of a star-shaped cell in StarPointsFragment.
 * read and put3 both fetch the cell's effective shape attribute and treat it as a star only when
 * it is a StarAttr. setAt opens a number picker dialog built from the fragment's model and
 * activityModel values. open builds one CellStyleEditor the first time, stores it on the fragment
 * and returns it on every later call.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class StarPointsPicker implements ValueStore<Integer> {
    public final StarPointsFragment fragment;
    public final Bundle bundle;

    public StarPointsPicker(StarPointsFragment starPointsFragment, Bundle bundle) {
        this.fragment = starPointsFragment;
        this.bundle = bundle;
    }

    /**
     * Returns null unconditionally.
     */
    @Override // unnamed.ValueStore
    public Integer size() {
        return null;
    }

    /**
     * The model value fills the first slot of the hint and activityModel the second, and the
     * dialog receives the same two values in that order; it is shown on k0() under the tag
     * pointsDialog.
     */
    @Override // unnamed.ValueStore
    public void setAt(int i, Integer num) {
        StarPointsFragment host = this.fragment;
        String string = host.getString(R.string.flash_screen_min_to_max_hint, String.valueOf(((Number) host.model.getValue()).intValue()), String.valueOf(((Number) this.fragment.activityModel.getValue()).intValue()));
        StarPointsFragment owner = this.fragment;
        FlashSessionHelper.newNumberPickerDialog(R.id.starPointsDialogId, R.string.flash_screen_star_points_desc, string, null, ((Number) owner.model.getValue()).intValue(), ((Number) this.fragment.activityModel.getValue()).intValue(), null, 8).show(owner.k0(), "pointsDialog");
    }

    /**
     * Returns the star's point count, or null when the effective shape is not a StarAttr.
     */
    @Override // unnamed.ValueStore
    public Integer read(Integer num) {
        FlashScreenCellShapeAttr effectiveShapeAttr = this.fragment.getLayer().getEffectiveShapeAttr(this.fragment.getCellKey());
        FlashScreenCellShapeAttr.StarAttr starAttr = effectiveShapeAttr instanceof FlashScreenCellShapeAttr.StarAttr ? (FlashScreenCellShapeAttr.StarAttr) effectiveShapeAttr : null;
        if (starAttr != null) {
            return starAttr.getPoints();
        }
        return null;
    }

    /**
     * A null new value changes nothing.
     */
    @Override // unnamed.ValueStore
    public void put3(Integer num, Integer num2) {
        if (num2 != null) {
            FlashScreenCellShapeAttr effectiveShapeAttr = this.fragment.getLayer().getEffectiveShapeAttr(this.fragment.getCellKey());
            FlashScreenCellShapeAttr.StarAttr starAttr = effectiveShapeAttr instanceof FlashScreenCellShapeAttr.StarAttr ? (FlashScreenCellShapeAttr.StarAttr) effectiveShapeAttr : null;
            if (starAttr != null) {
                Integer points = starAttr.getPoints();
                // Returns early when the star already has this count, so setShapeAttrStarPoints
                // runs only for a real change or when the shape is not a star.
                if (points != null && num2.intValue() == points.intValue()) {
                    return;
                }
            }
            this.fragment.getColorEditView().setShapeAttrStarPoints(num2);
        }
    }

    /**
     * The ids are written onto the given options on every call, even when an editor already
     * exists.
     */
    @Override // unnamed.ValueStore
    public CustomValueSpinnerAdapter open(Context context, SpinnerOptions<Integer> spinnerOptions) {
        spinnerOptions.dialogId = R.id.starPointsDialogId;
        spinnerOptions.quickOptionsId = R.array.flash_screen_star_points_quick_list;
        CellStyleEditor cellStyleEditor = this.fragment.presenter;
        // Built only on the first call and stored in fragment.presenter; later calls return that
        // same editor and do not use the new context.
        if (cellStyleEditor == null) {
            StarPointsFragment owner = this.fragment;
            cellStyleEditor = new CellStyleEditor(context, R.layout.simple_spinner_text_center, null, null, spinnerOptions, this.bundle, null, 156);
            owner.presenter = cellStyleEditor;
        }
        return cellStyleEditor;
    }
}
