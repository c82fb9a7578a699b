/*
 * Fill-color variant of the color edit fragment: it supplies its own menu, keeps menu items in
 * step with the ColorEditView's state, and routes menu actions, applies and color changes to that
 * view's fill-color operations.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

@SuppressWarnings("ALL")
public final class FlashScreenFillColorFragment2 extends FlashScreenFillColorFragment {
    public final int menuResId = R.menu.menu_flash_screen_edit_detail_fill_color;

    @Override
    public final Integer getMenuResourceId() {
        return menuResId;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each item follows one flag of the view; e.g. clear is enabled only while
        // getCanClearFillColor is true.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_fill_color, getColorEditView().getCanClearFillColor(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_fill_colors, getColorEditView().getCanSwapFillColors(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_fill_color_cells, getColorEditView().getHasSplit(), null);
        // The overrides item is set twice: shown only when getShowColorOverrides is true, and
        // enabled only when a fill-color override exists.
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_color_overrides, getShowColorOverrides(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_color_overrides, getColorEditView().getHasFillColorOverride(), null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_fill_color) {
            getColorEditView().clearSelectedFillColors();
            return true;
        } else if (itemId == R.id.action_swap_fill_colors) {
            getColorEditView().swapFillColors();
            return true;
        } else if (itemId == R.id.action_select_color_overrides) {
            getColorEditView().selectCellsWithColor();
            return true;
        } else if (itemId != R.id.action_select_fill_color_cells) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            // Selects every cell whose fill matches the current cell's: if that cell's fill is
            // red, all red-filled cells become selected.
            FlashScreenCellKey cellKey = getCellKey();
            int fillColor = getFlashScreen().getFillColor(getFlashScreen().getCellIndex(cellKey));
            ColorEditView colorEditView = getColorEditView();
            colorEditView.selectCells(cellIndex -> ColorEditView.isFillColorOf(colorEditView, fillColor, (Integer) cellIndex));
            return true;
        }
    }

    @Override
    public final boolean canApplyShapeInfo() {
        // Applying is allowed only when the view says a fill color can be applied.
        return getColorEditView().getCanApplyFillColor();
    }

    @Override
    public final void applyToSelection() {
        ColorEditView colorEditView = getColorEditView();
        colorEditView.applyToCurCell(new DispatchFunction((byte) 2), false,
                new ColorEditViewAction(colorEditView, (byte) 19), new ColorEditValueInvoker(colorEditView, (byte) 6));
    }

    @Override
    public final int getColorFromCellIndex(int i) {
        return getFlashScreen().getFillColor(i);
    }

    @Override
    public final void notifyColorChanged(int i) {
        // The view is updated and the pending replace-color undo state cleared before the
        // superclass is told.
        getColorEditView().setFillColor(i);
        getEditViewModel().undoStack.clearUndoReplaceColor();
        super.notifyColorChanged(i);
    }
}
