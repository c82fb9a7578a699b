package unnamed;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

/**
 * Base of the cell detail editors of the slide editor (shape, stroke, padding, margins, size,
 * position, scale, skew, translate, rotation, repeats ...): each edits the current layer's cells
 * through the slide view and shows the values of the current cell.
 *
 * The editors were written against this base under different names for the same hooks, so each
 * hook is offered under every name an editor uses, and the base calls all of them: an editor
 * overrides the one it knows. When the current cell or the screen changes, the cell hooks get
 * the current cell; when the view is restored, the listener hooks attach the editor's listeners
 * (after restoring, so restored text does not count as an edit); on a first start the initial
 * state hooks show the current values.
 */
public abstract class BaseCellEditFragment extends BaseFlashScreenFragment {
    public boolean superCalled;
    public Toolbar toolbarView;
    /** toolbarView under the name the repeat pages set it by. */
    public Toolbar detailToolbar;

    @Override
    public void setupViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (toolbar == null) {
            toolbar = toolbarView;
        }
        if (toolbar == null) {
            toolbar = detailToolbar;
        }
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(savedInstanceState);
        startCollectors();
        onFragmentReady();
        onEditorReady();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        onViewRestored(savedInstanceState);
        attachSeekBarListeners();
        bindListeners();
        initListeners();
        setUpListeners();
        setupListeners();
        setupSeekBarListener();
        setupSeekBarListeners();
        bindSeekBarListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onEditorReleased();
        onEditorClosed();
        resetEditor();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onDetachedHook();
    }

    /** Shows the current cell's values. */
    @Override
    public void updateForScreen(com.nordavik.flashlight.service.model.FlashScreen screen) {
        FlashScreenCellKey key = getCellKey();
        bindCell(key);
        applyCellKeyColor(key);
        bindCellKey(key);
        bindCellSizes(key);
        onCellKeyChanged(key);
        onCellKeySelected(key);
        onCellKeySet(key);
        onCellSelected(key);
        onShapeKeyChanged(key);
        updateCornerRadius(key);
        updateForCell(key);
        updateFromKey(key);
        updateFromCellKey(key);
        updatePositions(key);
        updateMarginFields(key);
        updateScaleFields(key);
        updateTranslateFields(key);
        updateViews(key);
        refreshEditTexts(key);
        refreshScales(key);
        refreshContent();
        refreshControls();
        refreshFields();
        refreshViews();
    }

    @Override
    public Integer getMenuResId() {
        // The fill colour page names its menu by getMenuResourceId, before ShapeInfoEditMenu's getMenuRes.
        Integer res = getMenuResourceId();
        if (res == null) {
            res = getMenuRes();
        }
        if (res == null) {
            res = getMenuResource();
        }
        if (res == null) {
            res = getOptionsMenuId();
        }
        return res != null ? res : inflateMenu();
    }

    @Override
    public void updateMenu(Menu menu) {
        onCreateOptionsMenu(menu);
        onPrepareMenu(menu);
        prepareMenu(menu);
        updateMenuItems(menu);
        onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return handleMenuItem(menuItem) || onOptionsItemSelected(menuItem);
    }

    /** The page's view; the cell translate page builds it under the name onCreateTranslateView. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onCreateTranslateView(inflater, container, savedInstanceState);
        return view != null ? view : super.onCreateView(inflater, container, savedInstanceState);
    }

    // Hooks, by every name the editors use.

    public View onCreateTranslateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(Bundle savedInstanceState) {
    }

    public void onViewRestored(Bundle savedInstanceState) {
    }

    public void startCollectors() {
    }

    public void onFragmentReady() {
    }

    public void onEditorReady() {
    }

    public void onEditorReleased() {
    }

    public void onEditorClosed() {
    }

    public void onDetachedHook() {
    }

    public void resetEditor() {
    }

    public void attachSeekBarListeners() {
    }

    public void bindListeners() {
    }

    public void initListeners() {
    }

    public void setUpListeners() {
    }

    public void setupListeners() {
    }

    public void setupSeekBarListener() {
    }

    public void setupSeekBarListeners() {
    }

    public void bindSeekBarListeners() {
    }

    public void bindCell(FlashScreenCellKey key) {
    }

    public void applyCellKeyColor(FlashScreenCellKey key) {
    }

    public void bindCellKey(FlashScreenCellKey key) {
    }

    public void bindCellSizes(FlashScreenCellKey key) {
    }

    public void onCellKeyChanged(FlashScreenCellKey key) {
    }

    public void onCellKeySelected(FlashScreenCellKey key) {
    }

    public void onCellKeySet(FlashScreenCellKey key) {
    }

    public void onCellSelected(FlashScreenCellKey key) {
    }

    public void onShapeKeyChanged(FlashScreenCellKey key) {
    }

    public void updateCornerRadius(FlashScreenCellKey key) {
    }

    public void updateForCell(FlashScreenCellKey key) {
    }

    public void updateFromKey(FlashScreenCellKey key) {
    }

    public void updateFromCellKey(FlashScreenCellKey key) {
    }

    public void updatePositions(FlashScreenCellKey key) {
    }

    public void updateMarginFields(FlashScreenCellKey key) {
    }

    public void updateScaleFields(FlashScreenCellKey key) {
    }

    public void updateTranslateFields(FlashScreenCellKey key) {
    }

    public void updateViews(FlashScreenCellKey key) {
    }

    public void refreshEditTexts(FlashScreenCellKey key) {
    }

    public void refreshScales(FlashScreenCellKey key) {
    }

    public void refreshContent() {
    }

    public void refreshControls() {
    }

    public void refreshFields() {
    }

    public void refreshViews() {
    }

    public Integer getMenuRes() {
        return null;
    }

    public Integer getMenuResourceId() {
        return null;
    }

    public Integer getMenuResource() {
        return null;
    }

    public Integer getOptionsMenuId() {
        return null;
    }

    public Integer inflateMenu() {
        return null;
    }

    public void onCreateOptionsMenu(Menu menu) {
    }

    public void onPrepareMenu(Menu menu) {
    }

    public void prepareMenu(Menu menu) {
    }

    public void updateMenuItems(Menu menu) {
    }

    public boolean handleMenuItem(MenuItem menuItem) {
        return false;
    }

    // First start: the current values are shown (a restored view is shown in onActivityCreated).

    public final void onCreatedWithoutState() {
        refreshScreen();
    }

    public final void applyDefaultSelection() {
        refreshScreen();
    }

    public final void selectDefault() {
        refreshScreen();
    }

    public final void initDefaults() {
        refreshScreen();
    }

    public final void initState() {
        refreshScreen();
    }

    public final void loadInitialValues() {
        refreshScreen();
    }

    public final void loadInitialState() {
        refreshScreen();
    }

    public final void loadFields() {
        refreshScreen();
    }

    public final void loadCell() {
        refreshScreen();
    }

    public final void applyInitialState() {
        refreshScreen();
    }

    public final void applyCurrentCellColor() {
        refreshScreen();
    }

    /** After the page changed the current cells: its menu and the slide follow it. */
    public final void onInfoChanged() {
        refreshAll();
    }

    public final void selectAllCells() {
        getColorEditView().selectAllCells();
    }

    // What the editors read, by every name they use.

    public final FlashLayer getFlashScreen() {
        return getLayer();
    }

    public final FlashLayer getFlashLayer() {
        return getLayer();
    }

    public final FlashLayer getEditScreen() {
        return getLayer();
    }

    public final FlashLayer flashScreen() {
        return getLayer();
    }

    public final FlashScreenCellKey currentKey() {
        return getCellKey();
    }

    public final FlashLayer getStrokeModel() {
        return getLayer();
    }

    public final FlashLayer getEditLayer() {
        return getLayer();
    }

    public final ColorEditView getEditView() {
        return getColorEditView();
    }

    public final ColorEditView modelView() {
        return getColorEditView();
    }

    public final AttrHolder getScreenState() {
        return getModel();
    }

    public final AttrHolder screenState() {
        return getModel();
    }

    public final AttrHolder getEditViewModel() {
        return getModel();
    }

    public final AttrHolder getFlashViewModel() {
        return getModel();
    }

    public final FlashScreenCellKey getSelectedKey() {
        return getCellKey();
    }

    public final FlashScreenCellKey getSelectedCellKey() {
        return getCellKey();
    }

    public final FlashScreenCellKey getCurrentCellKey() {
        return getCellKey();
    }

    public final FlashScreenCellKey getShapeCellKey() {
        return getCellKey();
    }

    public final FragmentManager requireHostContext() {
        return getChildFragmentManager();
    }

    /** The "select overrides" items apply to a slide made from a template, whose cells override it. */
    public final boolean isOverrideSelectionEnabled() {
        return isScreenExtension();
    }

    public final boolean isOverrideSelectable() {
        return isScreenExtension();
    }

    public final boolean isOverrideActionVisible() {
        return isScreenExtension();
    }

    public final boolean isInfoOverridesVisible() {
        return isScreenExtension();
    }

    public final boolean getShowColorOverrides() {
        return isScreenExtension();
    }

    public final boolean canShowOverrides() {
        return isScreenExtension();
    }

    public final boolean canSelectOverrides() {
        return isScreenExtension();
    }

    public final boolean hasRotateOverride() {
        return isScreenExtension();
    }

    public final boolean canSelectCells() {
        return isScreenExtension();
    }

    /** Whether the page may take its template's value (the layer is a template's extension). */
    public final boolean isEditable() {
        return isScreenExtension();
    }

    /** The slide view, which edits the selected cells (under the names the pages read it by). */
    public final ColorEditView getCellEditor() {
        return getColorEditView();
    }

    public final ColorEditView getStarModel() {
        return getColorEditView();
    }

    /** The slide view, which previews what the page edits. */
    public final ColorEditView getPreviewView() {
        return getColorEditView();
    }

    /** Shows the menu items' state again after an edit. */
    public final void updateActions() {
        refreshMenu();
    }

    /** The slide view, read for whether its layer has more than one cell (getHasSplit). */
    public final ColorEditView getCellInfo() {
        return getColorEditView();
    }
}
