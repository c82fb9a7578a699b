/*
 * Edits a flash screen cell's rotation repeats: view creation, refresh and value changes go to a
 * CellRotationRepeatPresenter, while menu actions call ColorEditView operations on the selected
 * cells. onCreate must run before onCreateView, so the delegate already holds its
 * RotationRepeatAdapter when it builds the view. Cell key changes and dialog results flow back
 * into the delegate.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.FlashScreenCellInfo;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenRotationRepeat;

import java.util.List;

public final class RotationRepeatsEditFragment extends BaseCellEditFragment implements DialogResultListener, CellKeyListener {
    public final RepeatEditBase delegate = new CellRotationRepeatPresenter(this);

    public static final int $r8$clinit = 0;

    @Override
    public final void refreshViews() {
    }

    @Override
    public final Integer getOptionsMenuId() {
        return Integer.valueOf(R.menu.menu_flash_screen_edit_detail_cell_rotation_repeats);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Each handled item returns true; any other id returns false to report it unhandled.
        int itemId = item.getItemId();
        if (itemId == R.id.action_apply_to_selection) {
            ColorEditView colorEdit = getColorEditView();
            colorEdit.applyToSelection(new CellFilter((byte) 3), false, new CellUpdater(colorEdit, (byte) 15), new SelectionCallback(colorEdit, (byte) 3));
            return true;
        } else if (itemId == R.id.action_clear_rotation_repeats) {
            getColorEditView().clearSelectedRotationRepeats();
            return true;
        } else if (itemId == R.id.action_select_rotation_repeats) {
            ColorEditView colorEdit2 = getColorEditView();
            FlashScreenCellInfo existingCellInfo = getFlashScreen().getExistingCellInfo(getCellKey());
            // repeats is null when the cell has no stored info; otherwise its effective repeats go
            // through CollectionsHelper.copyToList before ColorEditInvoker receives them.
            List<FlashScreenRotationRepeat> repeats = existingCellInfo == null ? null : existingCellInfo.getEffectiveRotationRepeats();
            colorEdit2.selectCells(new ColorEditInvoker(repeats == null ? null : CollectionsHelper.copyToList(repeats), colorEdit2, (byte) 0));
            return true;
        } else if (itemId != R.id.action_swap_rotation_repeats) {
            return false;
        } else {
            getColorEditView().swapSelectedRotationRepeats();
            return true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RepeatEditBase repeatEditBase = this.delegate;
        View createView = repeatEditBase.createView(inflater, container, savedInstanceState);
        // The toolbar comes from the delegate's binding, so it is only available after createView
        // has run.
        toolbar = (Toolbar) repeatEditBase.getBinding().toolbar;
        // Initial state is applied only on a fresh creation; on restore, savedInstanceState is
        // non-null and the restored state is kept.
        if (savedInstanceState == null) {
            applyInitialState();
        }
        return createView;
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        // Apply and clear are visible only for material screen types, and enabled only when
        // ColorEditView also allows the action; swap is shown whenever it can swap, with no
        // callback.
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_apply_to_selection, getScreenState().type.isMaterial(), getScreenState().type.isMaterial() && getColorEditView().getCanApplyRotationRepeats());
        MenuHelper.setVisibleAndEnabled(menu, R.id.action_clear_rotation_repeats, getScreenState().type.isMaterial(), getScreenState().type.isMaterial() && getColorEditView().getCanClearRotationRepeats());
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_rotation_repeats, getColorEditView().getCanSwapRotationRepeats(), null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RepeatEditBase repeatEditBase = this.delegate;
        // Built here with the saved state, so the adapter is in place before onCreateView calls
        // createView.
        repeatEditBase.repeatAdapter = new RotationRepeatAdapter(repeatEditBase, savedInstanceState);
    }

    @Override
    public final void onCellKeyChanged(FlashScreenCellKey key) {
        // A new cell key makes the delegate refresh for that key.
        this.delegate.refresh();
    }

    @Override
    public final void onFloatValueChanged(int i, Integer integer, Float f) {
        this.delegate.onFloatValueChanged(i, integer, f);
    }

    /** An int dialog's OK (the repeat count) goes to the delegate, as onIntValueChanged. */
    @Override
    public final void onNumberPicked(int i, Integer integer, Integer integer2) {
        onIntValueChanged(i, integer, integer2);
    }

    /**
     * Shared by onNumberPicked and direct callers; it only forwards to the delegate.
     */
    public final void onIntValueChanged(int i, Integer integer, Integer integer2) {
        this.delegate.onIntValueChanged(i, integer, integer2);
    }
}
