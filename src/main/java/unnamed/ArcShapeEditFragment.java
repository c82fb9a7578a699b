/*
 * Edits the attributes of an arc-shaped cell. onCreate builds the arc-type adapter from the
 * ArcType entries, and onCreateView then inflates the layout, looks up each required view and
 * attaches that adapter, so onCreate must run first. onCreateView also hands the found views to
 * the base fragment's shared fields (control, rootLayout, cellTypeSpinner, colorView).
 * updateFromCellKey maps the cell's make-square-rect flag to Circle or Oval, selects that entry
 * and enables the control view only for Circle. Clearing is delegated to the edit attributes.
 */
package unnamed;

import kotlin.enums.EnumEntries;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;

import java.util.List;

public final class ArcShapeEditFragment extends ShapeBaseSideFragment {
    /**
     * Groups every view found in onCreateView; it is assigned only there.
     */
    public ArcShapeEditBinding binding;
    /**
     * Created in onCreate; onCreateView fails with an uninitialized error if it is still null.
     */
    public ArcTypeAdapter arcTypeAdapter;
    /**
     * Spinner whose positions follow ArcType declaration order, so a position equals an ArcType
     * ordinal.
     */
    public Spinner makeSquareRectSpinner;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One item is made per ArcType in enum order, which keeps spinner position i paired with
        // the entry of ordinal i; updateFromCellKey relies on this when it selects by ordinal().
        EnumEntries entries = ArcType.entries;
        int size = entries.size();
        ArcTypeItem[] items = new ArcTypeItem[size];
        for (int i = 0; i < size; i++) {
            ArcType arcType = (ArcType) entries.get(i);
            items[i] = new ArcTypeItem(arcType.label, arcType.icon);
        }
        List list = ArrayUtils.toList(items);
        this.arcTypeAdapter = new ArcTypeAdapter(list, 0, null, false, null, 62);
    }

    @Override
    public final void setupListeners() {
        super.setupListeners();
        // The spinner is set only in onCreateView, so this fails if listeners are wired before the
        // view exists.
        Spinner spinner = this.makeSquareRectSpinner;
        if (spinner == null) {
            Preconditions2.throwUninitialized("makeSquareRectSpinner");
            throw null;
        }
        spinner.setOnItemSelectedListener(new ItemSelectedListener(this, (byte) 6));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflated without a parent and not attached, so the returned view is attached by whatever
        // hosts the fragment.
        View inflate = layoutInflater.inflate(R.layout.flash_screen_edit_shape_arc_attr_main_fragment, (ViewGroup) null, false);
        // i always holds the ID currently being looked up, so the failure at the end names the
        // first missing view; for example, if the color view is absent, i is R.id.colorView when
        // the lookup returns null.
        int i = R.id.alignSpinner;
        Spinner spinner = (Spinner) ViewFinder.findView(inflate, R.id.alignSpinner);
        if (spinner != null) {
            i = R.id.cellType;
            Spinner spinner2 = (Spinner) ViewFinder.findView(inflate, R.id.cellType);
            if (spinner2 != null) {
                i = R.id.colorView;
                ColorView colorView = (ColorView) ViewFinder.findView(inflate, R.id.colorView);
                if (colorView != null) {
                    i = R.id.makeSquareRect;
                    Spinner spinner3 = (Spinner) ViewFinder.findView(inflate, R.id.makeSquareRect);
                    if (spinner3 != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewFinder.findView(inflate, R.id.toolbar);
                        if (toolbar != null) {
                            this.binding = new ArcShapeEditBinding((ConstraintLayout) inflate, spinner, spinner2, colorView, spinner3, toolbar);
                            ArcShapeEditBinding arcShapeEditBinding = this.binding;
                            if (arcShapeEditBinding != null) {
                                // The align spinner becomes the base class's control view, the one
                                // updateFromCellKey enables or disables.
                                this.control = arcShapeEditBinding.alignSpinner;
                                this.rootLayout = arcShapeEditBinding.root;
                                if (arcShapeEditBinding != null) {
                                    this.cellTypeSpinner = arcShapeEditBinding.cellType;
                                    if (arcShapeEditBinding != null) {
                                        this.colorView = arcShapeEditBinding.colorView;
                                        if (arcShapeEditBinding != null) {
                                            this.makeSquareRectSpinner = arcShapeEditBinding.makeSquareRect;
                                            Spinner spinner4 = this.makeSquareRectSpinner;
                                            ArcTypeAdapter adapter = this.arcTypeAdapter;
                                            if (adapter == null) {
                                                Preconditions2.throwUninitialized("arcTypeAdapter");
                                                throw null;
                                            }
                                            spinner4.setAdapter(adapter);
                                            View view3 = this.makeSquareRectSpinner;
                                            if (view3 == null) {
                                                Preconditions2.throwUninitialized("makeSquareRectSpinner");
                                                throw null;
                                            }
                                            // Starts the stored position at 0, the first ArcType
                                            // entry, until updateFromCellKey stores the real
                                            // ordinal.
                                            view3.setTag(R.id.spinner_pos, 0);
                                            // Runs only after every field above is assigned.
                                            updateViews();
                                            return inflate;
                                        }
                                        Preconditions2.throwUninitialized("binding");
                                        throw null;
                                    }
                                    Preconditions2.throwUninitialized("binding");
                                    throw null;
                                }
                                Preconditions2.throwUninitialized("binding");
                                throw null;
                            }
                            Preconditions2.throwUninitialized("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null; the message uses the resource name of
        // the ID held in i.
        Failures.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final void updateFromCellKey(FlashScreenCellKey flashScreenCellKey) {
        super.updateFromCellKey(flashScreenCellKey);
        // Cells whose effective shape is not an arc leave the spinner and control untouched.
        FlashScreenCellShapeAttr effectiveShapeAttr = getScreenModel().getEffectiveShapeAttr(flashScreenCellKey);
        if (!(effectiveShapeAttr instanceof FlashScreenCellShapeAttr.ArcAttr)) {
            return;
        }
        boolean effectiveIsMakeSquareRect = ((FlashScreenCellShapeAttr.ArcAttr) effectiveShapeAttr).getEffectiveIsMakeSquareRect();
        ArcType circle = ArcType.Circle;
        ArcType arcType;
        // True selects Circle and false selects Oval.
        if (effectiveIsMakeSquareRect) {
            arcType = circle;
        } else {
            if (effectiveIsMakeSquareRect) {
                Failures.unreachable();
                return;
            }
            arcType = ArcType.Oval;
        }
        int ordinal = arcType.ordinal();
        View view = this.makeSquareRectSpinner;
        if (view == null) {
            Preconditions2.throwUninitialized("makeSquareRectSpinner");
            throw null;
        }
        // The tag is stored with the same ordinal that setSelection receives just below, so the
        // two agree.
        view.setTag(R.id.spinner_pos, Integer.valueOf(ordinal));
        Spinner spinner = this.makeSquareRectSpinner;
        if (spinner != null) {
            spinner.setSelection(ordinal);
            // The control view (the align spinner) is usable only for Circle, so for an Oval arc
            // it is disabled.
            getControlView().setEnabled(arcType == circle);
            BaseAdapter adapter = this.alignAdapter;
            if (adapter == null) {
                Preconditions2.throwUninitialized("alignAdapter");
                throw null;
            }
            // Redraws the align items so they reflect the new enabled state.
            adapter.notifyDataSetChanged();
            return;
        }
        Preconditions2.throwUninitialized("makeSquareRectSpinner");
        throw null;
    }

    @Override
    public final void onClear() {
        getEditAttrs().clearShapeArcBaseAttr();
    }

    @Override
    public final boolean canClear() {
        return getEditAttrs().getCanClearShapeArcBaseAttr();
    }
}
