/*
 * Screen fragment for editing the number of sides of a regular polygon cell shape. It inflates its
 * binding, hands the toolbar, spinners and color view to the base class fields, and attaches a
 * sides controller to the sides spinner. When a cell key is set it shows that cell's effective
 * side count, and dialog results write the chosen count back through the cell editor, which also
 * decides whether the attribute can be cleared.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.CustomIntSpinner;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

public final class RegularPolygonSidesFragment extends ShapeBaseSideFragment implements DialogResultListener {
    public final byte sourceType = (byte) 2;
    public static final int NO_SELECTION = 0;

    public FragmentBinding binding;
    public CustomIntSpinner sidesSpinner;
    public CellStyleEditor colorSelector;
    public final LazyValue lazyDelegate = new LazyValue(new TaskRunner(this, (byte) 14));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        inflater.getClass();
        FragmentBinding binding = FragmentBinding.inflate(inflater);
        this.binding = binding;
        ConstraintLayout root = (ConstraintLayout) binding.root;
        // Throws NullPointerException early if the binding has no root view.
        root.getClass();
        this.toolbar = (Toolbar) binding.toolbar;
        this.sidesSpinner = (CustomIntSpinner) binding.sidesSpinner;
        this.firstSpinner = (Spinner) binding.firstSpinner;
        this.secondSpinner = (Spinner) binding.secondSpinner;
        this.colorView = (ColorView) binding.colorView;

        // The controller receives this fragment and the saved state bundle, which is null on a
        // first creation.
        sidesSpinner.setCallback(new RegularPolygonSidesController(this, savedInstanceState));

        // Runs only after every view field is assigned and the spinner callback is attached.
        initViews();

        return root;
    }

    @Override
    public final void onCellKeySet(FlashScreenCellKey key) {
        key.getClass();
        // The base class handles the key before the spinner is updated.
        super.onCellKeySet(key);
        IntSpinnerControl spinner = sidesSpinner;
        if (spinner == null) {
            // Calling this before onCreateView fails here, since the spinner is only assigned
            // there.
            Preconditions2.throwUninitialized("sidesSpinner");
            throw null;
        }

        // Falls back to a triangle when the cell has no regular polygon sides set
        int n = 3;
        // For example, a regular polygon attribute with sides 6 shows 6, while one with no sides,
        // or any other shape, shows 3.
        FlashScreenCellShapeAttr effectiveShapeAttr = getFlashScreen().getEffectiveShapeAttr(key);
        if (effectiveShapeAttr instanceof FlashScreenCellShapeAttr.RegularPolygonAttr) {
            FlashScreenCellShapeAttr.RegularPolygonAttr attr =
                    (FlashScreenCellShapeAttr.RegularPolygonAttr) effectiveShapeAttr;
            Integer num = attr.getSides();
            if (num != null) {
                n = num;
            }
        }

        spinner.setValue(n);
    }

    @Override
    public final boolean canClearRegularPolygonAttr() {
        return getCellEditor().getCanClearShapeRegularPolygonAttr();
    }

    @Override
    public final void clearRegularPolygonAttr() {
        getCellEditor().clearShapeAttrRegularPolygon();
    }

    @Override
    public final void onRegularPolygonSidesResult(int checkedId, Integer position, Integer value) {
        // Only results from the regular polygon sides dialog are applied; the value, possibly
        // null, is passed on as it is and position is ignored.
        if (checkedId == com.nordavik.flashlight.R.id.regularPolygonSidesDialogId) {
            getCellEditor().setShapeAttrRegularPolygonSides(value);
            return;
        }
        // Any other dialog id fails the assertion.
        Assertions.fail("Check failed.");
    }
}
