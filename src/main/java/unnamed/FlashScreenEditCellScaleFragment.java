/*
 * Page that edits the per-axis scale of the selected cell in the current layer. scaleInputs owns
 * the layout, toolbar, one input per axis and the lock-all toggle. updateScaleFields fills those
 * inputs from the layer, showing values equal to the base layer's as hints, and the toolbar menu
 * runs clear, swap and selection actions on the shared ColorEditView.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenScaleCanvas;

public final class FlashScreenEditCellScaleFragment extends BaseCellEditFragment {
    public static final int DEFAULT_FLAG = 0;
    public final AxisScaleController scaleInputs = new AxisScaleController(this, (byte) 0);

    /**
     * Overrides the base updateMenu directly, so refreshMenu lands here rather than in
     * prepareMenu.
     */
    @Override
    public final void updateMenu(@NonNull Menu menu) {
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_scale, getColorEditView().getCanClearScaleCanvas(),
                null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_scale, getColorEditView().getCanSwapScaleCanvas(),
                null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_scale_cells, getColorEditView().getHasSplit(),
                null);
        // The overrides item is shown only for extension screens and enabled only when the editor
        // reports a scale override.
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_scale_overrides, isScreenExtension(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_scale_overrides,
                getColorEditView().getHasScaleCanvasOverride(), null);
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_cell_scale;
    }

    /**
     * Handles items here instead of through onMenuItemClicked; unknown ids return false.
     */
    @Override
    public final boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_scale) {
            getColorEditView().clearSelectedScaleCanvas();
            return true;
        } else if (itemId == R.id.action_swap_scale) {
            getColorEditView().swapSelectedScaleCanvases();
            return true;
        } else if (itemId == R.id.action_select_scale_overrides) {
            getColorEditView().selectCellsWithScaleCanvas();
            return true;
        } else if (itemId == R.id.action_select_scale_cells) {
            ColorEditView colorEditView = getColorEditView();
            // The selection is built from the selected cell's effective scale canvas.
            FlashScreenScaleCanvas scaleCanvas = getLayer().getEffectiveScaleCanvas(getCellKey());
            colorEditView.selectCells(new CellSelector(scaleCanvas, colorEditView, (byte) 6));
            return true;
        }
        return false;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
            @Nullable Bundle savedInstanceState) {
        ConstraintLayout root = scaleInputs.inflate(layoutInflater);
        // Setting toolbar before onViewCreated lets the base class attach its menu provider.
        toolbar = (Toolbar) scaleInputs.getBinding().toolbar;
        // Initial values load only on first creation; a restored page reloads in onActivityCreated
        // instead.
        if (savedInstanceState == null) {
            loadInitialValues();
        }
        return root;
    }

    @Override
    public final void updateScaleFields(@NonNull FlashScreenCellKey newCellKey) {
        for (AxisType axis : AxisType.getEntries()) {
            Float value = getLayer().getScaleCanvas(newCellKey, axis);
            FlashLayer baseLayer = getLayer().getBaseLayer();
            Float baseValue = baseLayer != null ? baseLayer.getScaleCanvas(newCellKey, axis) : null;
            EditTextInfo layers = scaleInputs.getAxisInput(axis);
            String text = "";
            // A value equal to the base layer's counts as inherited: it becomes the hint while the
            // field is cleared.
            if (baseValue != null && Preconditions2.floatsEqual(value, baseValue)) {
                // Value is inherited from the base layer: show it as hint and clear the field
                layers.editText.setHint(EditTextValidator.formatFloatShort(value));
                EditText editText = layers.editText;
                TextInputLayout inputLayout = layers.inputLayout;
                Object tag = editText.getTag();
                TaggedValue current = tag instanceof TaggedValue ? (TaggedValue) tag : null;
                // Clears only when the field's tag holds both a non-null value and a non-null
                // parsed value; an untagged field is left alone.
                if (!Preconditions2.valuesEqual(current != null ? current.value : null, null)
                        && !Preconditions2.valuesEqual(current != null ? current.parsedValue : null, null)) {
                    editText.setTag(new TaggedValue(null, null, ""));
                    editText.setText("");
                    if (inputLayout == null) {
                        EditTextValidator.resetError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            } else {
                // Own values get hint 1, the default scale shown when nothing is typed.
                layers.editText.setHint(EditTextValidator.formatFloatShort(1.0F));
                EditText editText = layers.editText;
                if (value != null) {
                    text = EditTextValidator.formatFloatShort(value);
                }
                TextInputLayout inputLayout = layers.inputLayout;
                Object tag = editText.getTag();
                TaggedValue current = tag instanceof TaggedValue ? (TaggedValue) tag : null;
                // Only rewrite the field when its tagged value differs from the new one
                if (!Preconditions2.valuesEqual(current != null ? current.value : null, value)
                        && !Preconditions2.valuesEqual(current != null ? current.parsedValue : null, value)
                        && (current != null || text.length() != 0 || !Preconditions2.valuesEqual(value, 0))) {
                    EditTextUtils.setTaggedText(value, value, text, editText, text);
                    if (inputLayout == null) {
                        EditTextValidator.resetError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            }
            // A missing value is drawn as scale 1: an axis with no scale in the layer gets 1.0.
            float scale = (value != null) ? value : 1.0F;
            scaleInputs.setAxisScale(axis, scale);
        }
        LockState lockAllScale = scaleInputs.lockState;
        // The lock toggle follows the layer only until the user has changed it.
        if (!lockAllScale.userChanged) {
            lockAllScale.setLocked(getLayer().isSameLockAllScaleCanvas(getCellKey()));
            lockAllScale.refresh();
        }

    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super first reloads on restore and calls setupViews, which binds the inputs, before
        // their saved view state is restored.
        super.onActivityCreated(savedInstanceState);
        scaleInputs.restoreViewState();
    }

    @Override
    public final void setupViews() {
        scaleInputs.bindViews();
    }
}
