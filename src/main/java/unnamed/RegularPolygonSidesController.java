/*
 * Bridges the regular polygon sides control of a RegularPolygonSidesFragment to its shape data.
 * The current count is read from the effective shape attribute of the fragment's cell, and changes
 * are sent to the color edit view. Input comes from a number picker dialog or from a quick-list
 * spinner that is built once and cached on the fragment. No value is kept here; every read goes
 * back to the fragment's layer and cell key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class RegularPolygonSidesController implements ValueStore {
    /**
     * Passed unchanged into the CellStyleEditor that open creates.
     */
    public final Bundle bundle;
    public final RegularPolygonSidesFragment owner;

    public RegularPolygonSidesController(RegularPolygonSidesFragment owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void put(Integer num, Object obj) {
        // Only the second argument is used; the Integer key is ignored, and a null value does
        // nothing.
        Integer num2 = (Integer) obj;
        if (num2 != null) {
            int noSelection = RegularPolygonSidesFragment.NO_SELECTION;
            BaseFlashScreenFragment baseFlashScreenFragmentOwner = this.owner;
            FlashScreenCellShapeAttr effectiveShapeAttr = baseFlashScreenFragmentOwner.getLayer().getEffectiveShapeAttr(baseFlashScreenFragmentOwner.getCellKey());
            FlashScreenCellShapeAttr.RegularPolygonAttr regularPolygonAttr;
            // Any shape other than a regular polygon leaves the attribute null, so the new count
            // is always sent in that case.
            if (effectiveShapeAttr instanceof FlashScreenCellShapeAttr.RegularPolygonAttr) {
                regularPolygonAttr = (FlashScreenCellShapeAttr.RegularPolygonAttr) effectiveShapeAttr;
            } else {
                regularPolygonAttr = null;
            }
            if (regularPolygonAttr != null) {
                int intValue = num2;
                Integer sides = regularPolygonAttr.getSides();
                // Skips the update when the count already matches. Example: put with 5 on a shape
                // whose sides are 5 returns early, while sides of null or 6 let 5 through.
                if (sides != null && intValue == sides.intValue()) {
                    return;
                }
            }
            baseFlashScreenFragmentOwner.getColorEditView().setShapeAttrRegularPolygonSides(num2);
        }
    }

    @Override
    public final Integer size() {
        return null;
    }

    @Override
    public final void setAt(int i, Integer num) {
        int noSelection = RegularPolygonSidesFragment.NO_SELECTION;
        Object[] args = new Object[2];
        RegularPolygonSidesFragment regularPolygonSidesFragment = this.owner;
        FragmentManager host = regularPolygonSidesFragment.getAdapterContext();
        // The hint is formatted from two strings, sourceType and the int held by lazyDelegate;
        // with 3 and 12 the args are "3" and "12". The same two ints are also passed to the
        // picker.
        args[0] = String.valueOf(regularPolygonSidesFragment.sourceType);
        LazyValue lazyDelegate = regularPolygonSidesFragment.lazyDelegate;
        args[1] = String.valueOf(((Number) lazyDelegate.getValue()).intValue());
        // The trailing 8 goes to newNumberPickerDialog unchanged, and the dialog is shown under
        // the tag "sideDialog" on the FragmentManager from getAdapterContext.
        PresetsKt.newNumberPickerDialog(R.id.regularPolygonSidesDialogId, R.string.flash_screen_regular_polygon_sides_desc,
                regularPolygonSidesFragment.getFormattedString(R.string.flash_screen_min_to_max_hint, args), null, regularPolygonSidesFragment.sourceType, ((Number) lazyDelegate.getValue()).intValue(), null,
                8).show(host, "sideDialog");
    }

    @Override
    public final Object read(Integer num) {
        int noSelection = RegularPolygonSidesFragment.NO_SELECTION;
        BaseFlashScreenFragment baseFlashScreenFragmentOwner = this.owner;
        FlashScreenCellShapeAttr effectiveShapeAttr = baseFlashScreenFragmentOwner.getLayer().getEffectiveShapeAttr(baseFlashScreenFragmentOwner.getCellKey());
        FlashScreenCellShapeAttr.RegularPolygonAttr regularPolygonAttr;
        if (effectiveShapeAttr instanceof FlashScreenCellShapeAttr.RegularPolygonAttr) {
            regularPolygonAttr = (FlashScreenCellShapeAttr.RegularPolygonAttr) effectiveShapeAttr;
        } else {
            regularPolygonAttr = null;
        }
        if (regularPolygonAttr != null) {
            return regularPolygonAttr.getSides();
        }
        return null;
    }

    @Override
    public final QuickListSpinner open(Context context, SpinnerOptions spinnerOptions) {
        // Fails with a NullPointerException on null options before they are modified.
        spinnerOptions.getClass();
        // Mutates the caller's options in place, so the dialog id and quick list are set even when
        // a cached spinner is returned.
        spinnerOptions.dialogId = R.id.regularPolygonSidesDialogId;
        spinnerOptions.quickListRes = R.array.flash_screen_regular_polygon_sides_quick_list;
        RegularPolygonSidesFragment regularPolygonSidesFragment = this.owner;
        CellStyleEditor cellStyleEditor = regularPolygonSidesFragment.colorSelector;
        // Created on the first call and stored in the fragment's colorSelector; later calls return
        // that instance and ignore the new context and options.
        if (cellStyleEditor == null) {
            return regularPolygonSidesFragment.colorSelector = new CellStyleEditor(context, R.layout.simple_spinner_text_center, null, null, spinnerOptions, this.bundle, null, 156);
        }
        return cellStyleEditor;
    }
}
