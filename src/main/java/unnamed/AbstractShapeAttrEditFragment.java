/*
 * Edits the shape attribute of one slide cell: a spinner picks the cell type, and a color view
 * shows the cell's flash screen but is visible only for the FlashScreen type. onCreate registers a
 * fragment-result listener under a key built from getEditKey() and builds the spinner adapter.
 * onCreateView then binds the views, and setupViews attaches that adapter, so onCreate must run
 * first. updateForCell reads the effective attribute from getLayer() into the spinner and the
 * color view. applyScreenToEditor writes a screen back to the edit view and refreshes the menu,
 * the parent and any action mode.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttr;
import com.nordavik.flashlight.service.model.FlashScreenCellType;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.Arrays;
import java.util.List;

public abstract class AbstractShapeAttrEditFragment extends ShapeInfoEditMenu {
    public static final int FIRST_INDEX = 0;
    public static final int stableFlags = 0;
    public ArcTypeAdapter cellTypeAdapter;
    public ColorView colorView;
    public Spinner cellTypeSpinner;
    public FlashScreenEditShapeAttrFlashScreenHostFragmentBinding binding;
    public final FlashScreenMenuClickListener resultListener = new FlashScreenMenuClickListener(this);
    public MutableHolder editorHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request key joins getEditKey() with the "flashScreenEditCellRequest." prefix, and
        // the listener is bound to this fragment's lifecycle.
        requireActivity().getSupportFragmentManager().setFragmentResultListener(RequestKeys.of(getEditKey(), "flashScreenEditCellRequest."), this, new FlashScreenMenuClickListener(this));
        // There is one spinner item per FlashScreenCellType entry, in entry order, so a spinner
        // position equals the type's ordinal; updateForCell relies on this when it selects by
        // ordinal().
        List<FlashScreenCellType> spinnerItems = FlashScreenCellType.getEntries();
        ArcTypeItem[] items = new ArcTypeItem[spinnerItems.size()];
        for (int i = 0; i < items.length; ++i) {
            FlashScreenCellType item = spinnerItems.get(i);
            items[i] = new ArcTypeItem(item.getDrawableRes(), item.getDescRes());
        }
        cellTypeAdapter = new ArcTypeAdapter(Arrays.asList(items), FIRST_INDEX, null, false, null, 62);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flash_screen_edit_shape_attr_flash_screen_host_fragment, null, false);
        int id;
        View views[] = new View[3];
        ColorView colorView;
        Spinner cellTypeSpinner;
        Spinner dummySpinner;
        // Each lookup stores its ID in id before testing the view, so when the chain stops at a
        // null view, id still holds that view's ID for the error below. For example, a layout
        // without R.id.colorView stops at the second test.
        if ((cellTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, (id = R.id.cellType))) != null &&
                (colorView = (ColorView) ViewBindings.findChildViewById(rootView, (id = R.id.colorView))) != null &&
                (dummySpinner = (Spinner) ViewBindings.findChildViewById(rootView, (id = R.id.dummySpinner))) != null &&
                (views[FIRST_INDEX] = (Toolbar) ViewBindings.findChildViewById(rootView, (id = R.id.toolbar))) != null) {
            ConstraintLayout layout = (ConstraintLayout) rootView;
            binding = new FlashScreenEditShapeAttrFlashScreenHostFragmentBinding(layout, cellTypeSpinner, colorView, (Toolbar) views[FIRST_INDEX]);
            // The bound views are cached in fields here, and the getters below throw while those
            // fields are unset, so setupViews must come after these assignments.
            toolbar = this.binding.toolbar;
            this.cellTypeSpinner = this.binding.cellType;
            this.colorView = this.binding.colorView;
            setupViews();
            return layout;
        }
        // This runs only when some lookup returned null; the resource name of the missing ID goes
        // into the failure message.
        String missingId = rootView.getResources().getResourceName(id);
        Failures.raise("Missing required view with ID: ".concat(missingId));
        return null;
    }

    @Override
    public void updateForCell(FlashScreenCellKey cellToEdit) {
        FlashScreenCellShapeAttr cellShapeAttr = getLayer().getEffectiveShapeAttr(cellToEdit);
        // The type defaults to Shape, so an attribute that is not a FlashScreenHostAttr leaves the
        // spinner and the color view as they were and only hides the color view.
        FlashScreenCellType effectiveCellType = FlashScreenCellType.Shape;
        if (cellShapeAttr instanceof FlashScreenCellShapeAttr.FlashScreenHostAttr) {
            FlashScreenCellShapeAttr.FlashScreenHostAttr flashScreenCellShapeAttr = (FlashScreenCellShapeAttr.FlashScreenHostAttr) cellShapeAttr;
            effectiveCellType = flashScreenCellShapeAttr.getEffectiveCellType();
            Spinner cellTypeSpinner2 = getCellTypeSpinner();
            int i = effectiveCellType.ordinal();
            // The position goes into the spinner_pos tag as well as into the selection; setupViews
            // seeds the same tag with FIRST_INDEX.
            cellTypeSpinner2.setTag(R.id.spinner_pos, i);
            cellTypeSpinner2.setSelection(i);
            // The color view is filled only when the attribute's own cell type is FlashScreen. A
            // null screen falls back to one made from FlashState.On, and a warning is logged.
            if (flashScreenCellShapeAttr.getCellType() == FlashScreenCellType.FlashScreen) {
                FlashScreen baseFlashScreen = ((FlashScreenCellShapeAttr.FlashScreenHostAttr) cellShapeAttr).getFlashScreen();
                if (baseFlashScreen == null) {
                    AppLog.warning("base side shape attr flash screen is null");
                    baseFlashScreen = FlashState.On.makeFlashScreen();
                }
                ColorView colorView2 = getColorView();
                colorView2.setFlashScreen(baseFlashScreen, false);
            }
        }
        updateColorVisibility(effectiveCellType);
    }

    @Override
    public boolean canClearInfo() {
        // Whether a clear is possible, and the clear itself, are decided by the slide's
        // ColorEditView; this fragment keeps no clear state of its own.
        return getColorEditView().getCanClearShapeFlashScreenHostAttr();
    }

    @Override
    public void clearInfo() {
        getColorEditView().clearSelectedShapeHostAttrs();
    }

    /**
     * Returns null when the effective shape info has no flash screen, after logging a warning that
     * names the cell, so callers must handle null.
     */
    public final FlashScreen getFlashScreenForCell(FlashScreenCellKey cellKey) {
        FlashScreen flashScreen = getLayer().getEffectiveShapeInfo(cellKey).getFlashScreen();
        if (flashScreen == null) {
            AppLog.warning("Failed to get flash screen attr to cell " + cellKey);
        }
        return flashScreen;
    }

    /**
     * While the field is unset, the getter calls ji1.G with the field name and then throws instead
     * of returning null.
     */
    public final Spinner getCellTypeSpinner() {
        Spinner cellTypeSpinner = this.cellTypeSpinner;
        if (cellTypeSpinner != null)
            return cellTypeSpinner;
        ji1.G("cellTypeSpinner");
        throw null;
    }

    /**
     * Uses the same unset check as getCellTypeSpinner.
     */
    public final ColorView getColorView() {
        ColorView colorView = this.colorView;
        if (colorView != null)
            return colorView;
        ji1.G("colorView");
        throw null;
    }

    /**
     * Needs cellTypeAdapter from onCreate and the views from onCreateView, and fails like the
     * getters if either is missing. The spinner_pos tag starts at FIRST_INDEX until updateForCell
     * records a real position.
     */
    public void setupViews() {
        Spinner spinner = getCellTypeSpinner();
        ArcTypeAdapter cellTypeAdapter = this.cellTypeAdapter;
        if (cellTypeAdapter == null) {
            ji1.G("cellTypeAdapter");
            throw null;
        }
        spinner.setAdapter(cellTypeAdapter);
        getCellTypeSpinner().setTag(R.id.spinner_pos, FIRST_INDEX);
        getColorView().setOnClickListener(new ActionClickListener2(this, (byte) 9));
        getColorView().setOnLongClickListener(new MenuLongClickHandler(this, (byte) 2));
    }

    public final void applyScreenToEditor(FlashScreen screen) {
        // The caption is set to null on the object returned by copy(), and that object is handed
        // to the edit view. The view is then invalidated so it redraws, and onShapeAttrChanged
        // refreshes the menu, the parent and any action mode.
        screen = screen.copy();
        screen.setCaption(null);
        getColorEditView().setShapeAttrFlashScreen(screen);
        getColorEditView().invalidate();
        onShapeAttrChanged();
    }

    public void updateColorVisibility(FlashScreenCellType cellType) {
        // INVISIBLE rather than GONE keeps the color view's space in the layout for every other
        // cell type.
        getColorView().setVisibility(cellType == FlashScreenCellType.FlashScreen ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initListeners() {
        getCellTypeSpinner().setOnItemSelectedListener(new CellTypeSpinnerListener(this));
    }

    /** The key this cell editor's requests and results go under. */
    public final int getEditKey() {
        return getDetailId();
    }

    /** Redraws the menu and the slide after the cell's shape attribute changed. */
    public final void refreshShape() {
        refreshMenu();
        refreshParent();
    }

    public final void onShapeAttrChanged() {
        refreshShape();
        // The parent's action mode is invalidated only when one is set, which makes its menu
        // prepare again after the attribute change.
        ActionMode actionMode = getScreenFragment().actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    /** The slide being edited and its templates, which a pasted or edited cell screen joins. */
    public static final class EditData {
        public final List items;
        public final FlashScreen current;

        EditData(List items, FlashScreen current) {
            this.items = items;
            this.current = current;
        }
    }

    public final EditData getEditData() {
        // The data is built fresh on each call from the parent screen fragment, so it holds the
        // templates and the screen as they are at call time.
        FlashScreenEditFragment3 screenFragment = getScreenFragment();
        return new EditData(screenFragment.getTemplates(), screenFragment.getFlashScreen());
    }

    public final FlashScreenEditFragment3 getParentEditor() {
        return getScreenFragment();
    }

    public final ActivatedRepository getClipboard() {
        return getRepository();
    }

    /** The slide's edit view under the names the subclasses use. */
    public final ColorEditView getEditHost() {
        return getColorEditView();
    }

    public final ColorEditView getShapeEditor() {
        return getColorEditView();
    }

    /** Where a subclass attaches the listeners of its own views, after the cell type spinner's. */
    public void attachListeners() {
    }

    @Override
    public void setUpListeners() {
        // Only the subclass hook runs here; the spinner listener is set separately in
        // initListeners.
        attachListeners();
    }
}
