/*
 * Base menu for cell-edit pages that work on a shape attribute. onPrepareMenu sets each item's
 * state from the ColorEditView, and onMenuItemSelected sends each item to an info-named hook, and
 * most of these hooks forward to that same view. Subclasses must supply canClearInfo and
 * clearInfo. The effect-named methods only forward to the info-named hooks, and the menu calls the
 * info-named ones. So overriding an info hook changes both names, while overriding an effect name
 * leaves the menu unchanged.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellShape;

public abstract class ShapeInfoEditMenu extends BaseCellEditFragment {
    /**
     * The apply item and applyEffect both reach applyShapeInfo through here, so overriding this
     * method bypasses applyShapeInfo for both.
     */
    public void applyToSelection() {
        applyShapeInfo();
    }

    /** applyToSelection under the name the stroke page overrides: passes the shape info on to the selection. */
    public void applyShapeInfo() {
        ColorEditView colorEditView = getColorEditView();
        DispatchFunction dispatchFunction = new DispatchFunction((byte) 4);
        ColorEditViewFunction colorEditViewFunction = new ColorEditViewFunction(colorEditView, (byte) 2);
        ColorEditValueInvoker colorEditValueInvoker = new ColorEditValueInvoker(colorEditView, (byte) 10);
        int initState = ColorEditView.INITIAL_STATE;
        // All three callbacks wrap the same ColorEditView and go to its applyToCurCell, with false
        // as the second argument.
        colorEditView.applyToCurCell(dispatchFunction, false, colorEditViewFunction, colorEditValueInvoker);
    }

    public boolean canApplyShapeInfo() {
        return getColorEditView().getCanApplyShapeInfo();
    }

    public boolean canSwapShapeInfos() {
        return getColorEditView().getCanSwapShapeInfos();
    }

    public abstract boolean canClearInfo();

    public abstract void clearInfo();

    public boolean hasShapeInfoOverride() {
        return getColorEditView().getHasShapeInfoOverride();
    }

    public void selectInfoCells() {
        ColorEditView colorEditView = getColorEditView();
        // Cells are matched against the current cell's effective shape; a null shape throws at
        // getClass before any cell is selected.
        FlashScreenCellShape effectiveShape = getEditScreen().getEffectiveShape(getCurrentCellKey());
        effectiveShape.getClass();
        colorEditView.selectCells(new ShapeMatchPredicate(effectiveShape, colorEditView, (byte) 9));
    }

    public void selectInfoOverrides() {
        getColorEditView().selectShapeInfoOverrideCells();
    }

    public void swapInfos() {
        getColorEditView().swapShapeInfos2();
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        menu.getClass();
        // Clear and apply are disabled when unavailable, while swap is hidden instead; the
        // overrides item is shown by isInfoOverridesVisible and enabled by hasShapeInfoOverride.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_info, canClearInfo(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_infos, canSwapShapeInfos(), null);
        // Selecting matching cells is enabled only once the view has a split.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_info_cells, getColorEditView().getHasSplit(), null);
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_select_info_overrides, isInfoOverridesVisible(), hasShapeInfoOverride());
        MenuHelper.setEnabledWithCallback(menu, R.id.action_apply_to_selection, canApplyShapeInfo(), null);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        int itemId = menuItem.getItemId();
        // Each id calls an info-named hook, so a subclass changes these actions by overriding
        // those hooks.
        if (itemId == R.id.action_clear_info) {
            clearInfo();
            return true;
        } else if (itemId == R.id.action_swap_infos) {
            swapInfos();
            return true;
        } else if (itemId == R.id.action_select_info_overrides) {
            selectInfoOverrides();
            return true;
        } else if (itemId == R.id.action_select_info_cells) {
            selectInfoCells();
            return true;
        } else if (itemId == R.id.action_apply_to_selection) {
            applyToSelection();
            return true;
        } else {
            // A page's own items (the dash page's paste hint) go to its handleMenuItem.
            return super.onMenuItemSelected(menuItem);
        }
    }

    // The hooks above under the names the stroke dashes page overrides them by (its dash effect).

    public boolean canApplyEffect() {
        return canApplyShapeInfo();
    }

    public boolean canClearEffect() {
        return canClearInfo();
    }

    public boolean canSwapEffects() {
        return canSwapShapeInfos();
    }

    public boolean hasEffectOverride() {
        return hasShapeInfoOverride();
    }

    public void applyEffect() {
        applyToSelection();
    }

    public void clearEffect() {
        clearInfo();
    }

    public void selectMatchingCells() {
        selectInfoCells();
    }

    public void selectEffectCells() {
        selectInfoOverrides();
    }

    public void swapEffects() {
        swapInfos();
    }

    // What the shape attribute pages and their spinners call, by the names they use.

    public final FlashLayer getShapeAttr() {
        return getLayer();
    }

    public final FlashScreenCellKey getShapeEditType() {
        return getCellKey();
    }

    /** Redraws the slide editor, whose shape previews show the changed attribute. */
    public final void updateShapePreviews() {
        refreshParent();
    }

    /** Updates the menu after a change of the cells' shapes. */
    public final void updatePaths() {
        refreshMenu();
    }

    @Override
    public Integer getMenuRes() {
        // Every page built on this class uses the stroke dashes menu unless it overrides
        // getMenuRes.
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_stroke_dashes);
    }
}
