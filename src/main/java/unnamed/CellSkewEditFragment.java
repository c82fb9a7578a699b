/*
 * Edits the skew of one flash screen cell on each axis, as one page of the shared cell-edit
 * fragment flow. The SkewAdapter binding is inflated in onCreateView, attached in onViewCreated
 * and detached in onDestroyView, so its views exist only between those calls. bindCellKey copies
 * the layer's skew for each AxisType into the matching field, shows the base layer's value as a
 * hint when the cell matches it, and syncs the lock-all switch. Menu items mirror ColorEditView
 * state and send their actions back to it.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenSkew;

public final class CellSkewEditFragment extends BaseCellEditFragment {

    public static final int INITIAL_GROUP = 0;

    /**
     * Owned by this fragment for its whole life, and it supplies the field infos, axis values and
     * lock state that bindCellKey reads and writes.
     */
    public final SkewAdapter binding = new SkewAdapter(this, (byte) 0);

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_skew, getColorEditView().getCanClearSkew(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_skews, getColorEditView().getCanSwapSkews(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_skew_cells, getColorEditView().getHasSplit(), null);
        // The same item gets both calls: canSelectOverrides decides whether it is shown at all,
        // and getHasSkewOverride decides whether it can be tapped.
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_skew_overrides, canSelectOverrides(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_skew_overrides, getColorEditView().getHasSkewOverride(), null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_clear_skew) {
            getColorEditView().clearSkew();
            return true;
        }

        if (itemId == R.id.action_swap_skews) {
            getColorEditView().swapSkews();
            return true;
        }

        if (itemId == R.id.action_select_skew_overrides) {
            getColorEditView().selectSkewOverrides();
            return true;
        }

        if (itemId == R.id.action_select_skew_cells) {
            ColorEditView colorEditView = getColorEditView();
            // The effective skew for the current cell key is resolved before selection starts and
            // is handed to the callback together with the view.
            FlashScreenSkew effectiveSkew = getFlashLayer().getEffectiveSkew(getCellKey());
            colorEditView.selectCells(new ColorEditCallback(effectiveSkew, colorEditView, (byte) 3));
            return true;
        }

        // Returning false leaves unknown ids to other handlers of the menu.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout root = this.binding.inflate(inflater);
        this.toolbar = (Toolbar) this.binding.requireBinding().toolbar;
        // loadCell runs only on a fresh creation, so the fields are not reloaded here when the
        // fragment is recreated from saved state.
        if (savedInstanceState == null) {
            loadCell();
        }

        return root;
    }

    @Override
    public void bindCellKey(FlashScreenCellKey cellKey) {
        for (AxisType axis : AxisType.getEntries()) {
            // The cell's own skew may be null, and it is compared with the base layer's skew for
            // the same cell and axis, which is null when there is no base layer.
            Float value = getFlashLayer().getSkew(cellKey, axis);
            FlashLayer baseLayer = getFlashLayer().getBaseLayer();
            Float baseSkew = baseLayer != null ? baseLayer.getSkew(cellKey, axis) : null;
            EditTextInfo editTextInfo = this.binding.getEditTextInfo(axis);
            // When the cell's skew equals the base layer's, the field text stays empty and the
            // value appears only as the hint.
            if (baseSkew != null && Equality.equalFloats(value, baseSkew)) {
                EditText key = editTextInfo.editText;
                key.setHint(EditTextValidator.formatDoubleLong((double) value.floatValue()));
                boolean distinctChange = key.getTag() instanceof ValueTag;
                ValueTag cornerRadiusTag = distinctChange ? (ValueTag) key.getTag() : null;
                // Clearing happens only when both the tag's value and its previous value differ
                // from null under Equality.equalValues. The tag is then replaced by an empty one,
                // the text is emptied and any error is removed.
                distinctChange = !Equality.equalValues(cornerRadiusTag != null ? cornerRadiusTag.value : null, (Float) null) && !Equality.equalValues(cornerRadiusTag != null ? cornerRadiusTag.previousValue : null, (Float) null);
                if (distinctChange) {
                    key.setTag(new ValueTag(null, null, ""));
                    key.setText("");
                    TextInputLayout layout = editTextInfo.layout;
                    if (layout != null) {
                        EditTextValidator.setErrorIfChanged(layout, (String) null);
                    } else {
                        EditTextValidator.clearError(key);
                    }
                }
            } else {
                EditText key = editTextInfo.editText;
                // Otherwise the hint falls back to 0, and the text shows the cell's own value, or
                // stays empty when that value is null.
                key.setHint(EditTextValidator.formatDoubleLong(0.0));
                String text = value != null ? EditTextValidator.formatDoubleLong((double) value.floatValue()) : "";
                boolean isChanged = key.getTag() instanceof ValueTag;
                ValueTag cornerRadiusTag = isChanged ? (ValueTag) key.getTag() : null;
                // The field is rewritten only when the value differs from both the tag's value and
                // its previous value. It is also left alone when there is no tag, the text is
                // empty and the value equals 0.
                isChanged = !Equality.equalValues(cornerRadiusTag != null ? cornerRadiusTag.value : null, value) && !Equality.equalValues(cornerRadiusTag != null ? cornerRadiusTag.previousValue : null, value) && (cornerRadiusTag != null || text.length() != 0 || !Equality.equalValues(value, 0));
                if (isChanged) {
                    EditTextUtils.setValueText(value, value, text, key, text);
                    TextInputLayout layout = editTextInfo.layout;
                    // The error is cleared on the TextInputLayout when the field has one,
                    // otherwise on the EditText itself.
                    if (layout != null) {
                        EditTextValidator.setErrorIfChanged(layout, (String) null);
                    } else {
                        EditTextValidator.clearError(key);
                    }
                }
            }

            // A null skew is passed on as 0f.
            this.binding.setAxisValue(axis, value != null ? value.floatValue() : 0.0f);
        }

        LockState lockState = this.binding.lockState;
        // Once the user has toggled the lock, rebinding no longer overwrites it with the layer's
        // isSameLockAllSkew result.
        if (!lockState.changedByUser) {
            lockState.setChecked(getFlashLayer().isSameLockAllSkew(getCellKey()));
            lockState.refresh();
        }

    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        // attach needs the views inflated in onCreateView, and detach in onDestroyView undoes it.
        this.binding.attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding.detach();
    }

    @Override
    public Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_cell_skew;
    }

}
