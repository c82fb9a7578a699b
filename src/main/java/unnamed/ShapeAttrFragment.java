package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashLayer;

/**
 * A shape attribute picked from one spinner (alignment, base side, base corner ...) under the
 * cell type and host screen of AbstractShapeAttrEditFragment. A subclass fills the adapter in
 * onCreate (adapter or mAdapter) and applies a picked position in its hook (applyAlignment,
 * selectBaseSide, applyItem); the hooks are offered under every name the subclasses use.
 */
public abstract class ShapeAttrFragment extends AbstractShapeAttrEditFragment {
    public ArcTypeAdapter adapter;
    public ArcTypeAdapter mAdapter;
    public BaseAdapter alignAdapter;
    public Spinner control;
    public ConstraintLayout rootLayout;
    /** The cell type and attribute spinners as the points and sides pages bind them (own layout). */
    public Spinner firstSpinner;
    public Spinner secondSpinner;

    public abstract int getTitleRes();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flash_screen_edit_shape_attr_fragment, null, false);
        Spinner align = (Spinner) ViewBindings.findChildViewById(view, R.id.alignSpinner);
        Spinner cellType = (Spinner) ViewBindings.findChildViewById(view, R.id.cellType);
        ColorView colorView = (ColorView) ViewBindings.findChildViewById(view, R.id.colorView);
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (align == null || cellType == null || colorView == null || toolbar == null) {
            Failures.fail("Missing required view in flash_screen_edit_shape_attr_fragment");
            return null;
        }
        this.toolbar = toolbar;
        this.control = align;
        this.rootLayout = (ConstraintLayout) view;
        this.cellTypeSpinner = cellType;
        this.colorView = colorView;
        updateViews();
        return view;
    }

    /** Sets up the cell type spinner and host screen (see the base), then the attribute spinner. */
    @Override
    public void setupViews() {
        if (firstSpinner != null) {
            cellTypeSpinner = firstSpinner;
        }
        if (secondSpinner != null) {
            control = secondSpinner;
        }
        super.setupViews();
        alignAdapter = adapter != null ? adapter : mAdapter;
        Spinner spinner = getControlView();
        spinner.setAdapter(alignAdapter);
        spinner.setTag(R.id.spinner_pos, 0);
    }

    public void updateViews() {
        setupViews();
    }

    public final void initViews() {
        setupViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        getControlView().setOnItemSelectedListener(new SpinnerItemSelectedListener(this, (byte) 7));
    }

    public final Spinner getControlView() {
        Spinner spinner = this.control;
        if (spinner == null) {
            Preconditions2.throwUninitialized("control");
            throw null;
        }
        return spinner;
    }

    public final Spinner getAttrSpinner() {
        return getControlView();
    }

    /** Shows the attribute at this position without counting it as a pick. */
    public final void selectPosition(int position) {
        Spinner spinner = getControlView();
        spinner.setTag(R.id.spinner_pos, position);
        spinner.setSelection(position);
    }

    public final void updateSelectedIndex(int position) {
        selectPosition(position);
    }

    /** The attribute at this position was picked: true when the cells changed. */
    public boolean applySelection(int position) {
        return applyAlignment(position) || selectBaseSide(position) || applyItem(position);
    }

    public boolean applyAlignment(int position) {
        return false;
    }

    public boolean selectBaseSide(int position) {
        return false;
    }

    public boolean applyItem(int position) {
        return false;
    }

    @Override
    public boolean canClearInfo() {
        return canClear();
    }

    @Override
    public void clearInfo() {
        onClear();
    }

    public boolean canClear() {
        return canClearAttr();
    }

    public void onClear() {
        clearAttr();
    }

    public boolean canClearAttr() {
        return canClearShapeStarAttr();
    }

    public void clearAttr() {
        clearShapeStarAttr();
    }

    // The same hooks under the names the star points and polygon sides pages override.

    public boolean canClearShapeStarAttr() {
        return canClearRegularPolygonAttr();
    }

    public void clearShapeStarAttr() {
        clearRegularPolygonAttr();
    }

    public boolean canClearRegularPolygonAttr() {
        return super.canClearInfo();
    }

    public void clearRegularPolygonAttr() {
        super.clearInfo();
    }

    public final void onAttrChanged() {
        onShapeAttrChanged();
    }

    public final void refreshSelection() {
        onShapeAttrChanged();
    }

    // What the subclasses read, by every name they use.

    public final ColorEditView getCellShapes() {
        return getColorEditView();
    }

    public final ColorEditView getActivatedItemInfoBinding() {
        return getColorEditView();
    }

    public final ColorEditView getEditAttrs() {
        return getColorEditView();
    }

    public final FlashLayer getFlashView() {
        return getLayer();
    }

    public final FlashLayer getScreenModel() {
        return getLayer();
    }
}
