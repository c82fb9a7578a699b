/*
 * Abstract editor fragment for the rotate settings of flash-screen cells; a subclass supplies the
 * RotateHandler holding the rotate type, view binding, cell index and direction controls. Menu
 * preparation enables or shows each rotate action by scanning the view's effective selection for
 * any qualifying cell. Menu selection runs the matching ColorEditView operation with the handler's
 * rotate type. refreshControls enables all direction buttons together when any selected cell can
 * be rotated. View creation inflates through the handler and loads initial state only on a fresh
 * start; cell changes, restores and resets also go through the handler.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.CellTransform;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;

import java.util.Iterator;

public abstract class RotateCellFragment2 extends BaseCellEditFragment {

    /**
     * Called again on every use rather than cached, so each action sees the handler's current
     * rotateType.
     */
    public abstract RotateHandler getRotateState();

    @Override
    public final void prepareMenu(Menu menu) {
        // menu.getClass() throws NullPointerException on a null menu before any item is changed;
        // the later getClass calls on rotate types guard the same way.
        menu.getClass();
        ColorEditView pivotView = getColorEditView();
        CellTransform.RotateType pivotRotateType = getRotateState().rotateType;
        pivotRotateType.getClass();
        Iterator pivotIterator = ((Iterable) pivotView.getEffectiveSelectionKeys()).iterator();
        // Clear-pivot is enabled if at least one effectively selected key passes
        // canClearRotatePivot. The loop stops at the first match, and an empty selection leaves
        // the item disabled.
        boolean canClearPivot = false;
        while (pivotIterator.hasNext()) {
            if (ColorEditView.canClearRotatePivot(pivotView, pivotRotateType, (FlashScreenCellKey) pivotIterator.next())) {
                canClearPivot = true;
                break;
            }
        }
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_rotate_pivot, canClearPivot, null);

        // The same any-match scan, with canClearRotate, decides whether Clear rotate is enabled.
        ColorEditView rotateView = getColorEditView();
        CellTransform.RotateType rotateType = getRotateState().rotateType;
        rotateType.getClass();
        Iterator rotateIterator = ((Iterable) rotateView.getEffectiveSelectionKeys()).iterator();
        boolean canClearRotate = false;
        while (rotateIterator.hasNext()) {
            if (ColorEditView.canClearRotate(rotateView, rotateType, (FlashScreenCellKey) rotateIterator.next())) {
                canClearRotate = true;
                break;
            }
        }
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_rotate, canClearRotate, null);
        // Swap is shown or hidden rather than enabled. Select-overrides is shown according to
        // isOverrideSelectable and then enabled only when the view has a rotate override for this
        // type.
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_rotates, getColorEditView().canSwapRotates(getRotateState().rotateType), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_rotate_overrides, isOverrideSelectable(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_rotate_overrides, getColorEditView().hasRotateOverride(getRotateState().rotateType), null);

        boolean z = false;
        // Select-rotate-cells needs both a split in the view and a shape at the shape cell key
        // that accepts rotation; because of the short-circuit, getEffectiveShape is only called
        // when getHasSplit is true.
        if (getColorEditView().getHasSplit() && getFlashScreen().getEffectiveShape(getShapeCellKey()).isRotateApplicable()) {
            z = true;
        }
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_rotate_cells, z, null);
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_detail_rotate_cell_shape;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        // Each matching branch acts on the current selection with the handler's rotate type and
        // returns true to consume the event; unknown ids fall through and return false.
        if (menuItem.getItemId() == R.id.action_clear_rotate_pivot) {
            getColorEditView().clearSelectedRotatePivot(getRotateState().rotateType);
            return true;
        }
        if (menuItem.getItemId() == R.id.action_clear_rotate) {
            getColorEditView().clearSelectedRotate(getRotateState().rotateType);
            return true;
        }
        if (menuItem.getItemId() == R.id.action_swap_rotates) {
            getColorEditView().swapSelectedRotates(getRotateState().rotateType);
            return true;
        }
        if (menuItem.getItemId() == R.id.action_select_rotate_overrides) {
            getColorEditView().selectCellsByRotateType(getRotateState().rotateType);
            return true;
        }
        if (menuItem.getItemId() == R.id.action_select_rotate_cells) {
            ColorEditView view = getColorEditView();
            CellTransform.RotateType rotateType = getRotateState().rotateType;
            // The angle is looked up for the edited cell (getCellKey) under the current rotate
            // type. It travels with the view and rotate type in the DeferredCellAction handed to
            // selectCells.
            Float angle = getFlashScreen().getRotateAngle(getCellKey(), getRotateState().rotateType);
            rotateType.getClass();

            DeferredCellAction action = new DeferredCellAction(angle, view, rotateType);

            view.selectCells(action);
            return true;
        }
        return false;
    }

    @Override
    public final void refreshControls() {
        // The base refresh runs first; the direction buttons are updated afterwards.
        super.refreshControls();
        ColorEditView view = getColorEditView();
        CellTransform.RotateType rotateType = getRotateState().rotateType;
        rotateType.getClass();
        Iterator<FlashScreenCellKey> iterator = ((Iterable) view.getEffectiveSelectionKeys()).iterator();
        // z becomes true as soon as one selected key satisfies isRotateApplicableFor; with no
        // selected keys it stays false.
        boolean z = false;
        while (true) {
            if (iterator.hasNext()) {
                if (ColorEditView.isRotateApplicableFor(view, rotateType, (FlashScreenCellKey) iterator.next())) {
                    z = true;
                    break;
                }
            } else {
                break;
            }
        }

        // Every RotationDirection button gets the same enabled state, so all directions are either
        // usable or disabled together.
        EnumEntries entries = RotationDirection.entries;
        Iterator entryIterator = entries.iterator();
        while (entryIterator.hasNext()) {
            RotationDirection rotationDirection = (RotationDirection) entryIterator.next();
            getRotateState().getDirectionControl(rotationDirection).button.setEnabled(z);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();

        // The handler inflates first because its binding is then read for both the toolbar and the
        // root view.
        getRotateState().inflate(inflater);

        toolbar = (Toolbar) getRotateState().getBinding().toolbar;

        // Initial state is loaded only on a fresh creation; when saved state exists,
        // onViewRestored calls the handler's restoreState instead.
        if (savedInstanceState == null) {
            loadInitialState();
        }

        ConstraintLayout root = (ConstraintLayout) getRotateState().getBinding().root;
        root.getClass();

        return root;
    }

    @Override
    public final void onCellKeyChanged(FlashScreenCellKey cellKey) {
        cellKey.getClass();
        // The handler's cellIndex is set from the flash screen's lookup before refreshCell runs.
        getRotateState().cellIndex = getFlashScreen().getCellIndex(cellKey);

        getRotateState().refreshCell();
    }

    @Override
    public final void onViewRestored(Bundle bundle) {
        super.onViewRestored(bundle);
        // The base restore completes before the handler restores its own state.
        getRotateState().restoreState();
    }

    @Override
    public final void resetEditor() {
        getRotateState().reset();
    }
}
