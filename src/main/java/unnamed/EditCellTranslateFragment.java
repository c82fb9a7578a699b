/*
 * Edits the per-axis translate of a flash-screen cell. The AxisTranslatorBridge inflates the
 * layout, owns one text field and one slider per AxisType, and gets its text watchers once the
 * view is restored. updateTranslateFields reads each axis value from the current layer and its
 * base layer and writes it into that axis's field and slider. The options menu forwards clear,
 * swap and cell-selection actions to the ColorEditView and enables or shows them from its state.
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
import com.nordavik.flashlight.service.model.FlashScreenTranslate;

public final class EditCellTranslateFragment extends TranslateUnitsFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Built with this fragment; updateTranslateFields indexes its pivotInfos array by AxisType
     * ordinal.
     */
    public final AxisTranslatorBridge axisBridge = new AxisTranslatorBridge(this, (byte) 0);

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final boolean handleMenuItem(MenuItem menuItem) {
        // Returns true for the four translate actions handled here and false for any other id.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_clear_translate) {
            getColorEditView().clearSelectionTranslate();
            return true;
        } else if (itemId == R.id.action_swap_translates) {
            getColorEditView().swapTranslates2();
            return true;
        } else if (itemId == R.id.action_select_translate_overrides) {
            getColorEditView().selectCellsWithTranslateOverride();
            return true;
        } else if (itemId != R.id.action_select_translate_cells) {
            return false;
        } else {
            ColorEditView colorEditView = getColorEditView();
            // Selection uses the layer's effective translate for the current cell key, read at the
            // moment the item is picked.
            FlashScreenTranslate effectiveTranslate = getLayer().getEffectiveTranslate(getCellKey());
            colorEditView.selectCellsMatching(new ColorEditCallback(effectiveTranslate, colorEditView, (byte) 10));
            return true;
        }
    }

    @Override
    public final Integer inflateMenu() {
        return Integer.valueOf(R.menu.menu_flash_screen_edit_cell_translate);
    }

    @Override
    public final void onViewRestored(Bundle bundle) {
        super.onViewRestored(bundle);
        // The watchers need the fields, so they are linked once the view exists.
        this.axisBridge.addTextWatchers();
    }

    @Override
    public final View onCreateTranslateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AxisTranslatorBridge axisTranslatorBridge = this.axisBridge;
        ConstraintLayout layout = axisTranslatorBridge.inflateContent(layoutInflater);
        // The toolbar comes from the bridge's binding, so inflateContent must run first.
        this.toolbar = (Toolbar) axisTranslatorBridge.getBinding().toolbar;
        // Fields are loaded from the layer only for a fresh view; when a saved bundle exists they
        // are not reloaded here.
        if (bundle == null) {
            loadFields();
        }
        return layout;
    }

    @Override
    public final void updateMenu(Menu menu) {
        // Clear and select-cells are enabled or disabled, and swap is shown or hidden.
        // Select-overrides is shown only when canShowOverrides() allows it and enabled only when
        // an override exists.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_translate, getColorEditView().getCanClearTranslate(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_swap_translates, getColorEditView().getCanSwapTranslates(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_translate_cells, getColorEditView().getHasSplit(), null);
        MenuHelper.setVisibleWithCallback(menu, R.id.action_select_translate_overrides, canShowOverrides(), null);
        MenuHelper.setEnabledWithCallback(menu, R.id.action_select_translate_overrides, getColorEditView().getHasTranslateOverride(), null);
    }

    @Override
    public final void updateTranslateFields(FlashScreenCellKey flashScreenCellKey) {
        // Runs once per AxisType, and each axis writes to the EditTextInfo at its ordinal, so the
        // bridge's array needs one entry per axis in entry order.
        for (AxisType axisType : AxisType.getEntries()) {
            Float translate = getLayer().getTranslate(flashScreenCellKey, axisType);
            FlashLayer baseLayer = getLayer().getBaseLayer();
            // Without a base layer the base value is null, and the axis always takes the else
            // branch.
            Float baseTranslate = baseLayer != null ? baseLayer.getTranslate(flashScreenCellKey, axisType) : null;
            AxisTranslatorBridge axisTranslatorBridge = this.axisBridge;
            int ordinal = axisType.ordinal();
            EditTextInfo[] editTextInfoArr = (EditTextInfo[]) axisTranslatorBridge.pivotInfos;
            // Fails when the bridge has not created its fields yet, so this must run after the
            // view is built.
            if (editTextInfoArr == null) {
                Preconditions2.throwUninitialized("editTextInfos");
                throw null;
            }
            EditTextInfo editTextInfo = editTextInfoArr[ordinal];
            if (baseTranslate != null && Preconditions2.areFloatsEqual(translate, baseTranslate)) {
                // Same value as the base layer: show it only as a hint and clear the field.
                editTextInfo.editText.setHint(EditTextValidator.formatDoubleLong(translate.floatValue()));
                EditText editText = editTextInfo.editText;
                TextInputLayout textInputLayout = editTextInfo.inputLayout;
                Object tag = editText.getTag();
                ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // The text is cleared only when the field's ValueTag holds both a non-null value
                // and a non-null base value. With no tag, or with either of those null, the field
                // is left as it is.
                if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.value : null, null)) {
                    if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.baseValue : null, null)) {
                        editText.setTag(new ValueTag(null, null, ""));
                        editText.setText("");
                        if (textInputLayout == null) {
                            EditTextValidator.clearError(editText);
                        } else {
                            EditTextValidator.setErrorIfChanged(textInputLayout, null);
                        }
                    }
                }
            } else {
                // A value that differs from the base, or that has no base layer, is shown as text
                // over a hint of zero.
                editTextInfo.editText.setHint(EditTextValidator.formatDoubleLong(0.0d));
                EditText editText = editTextInfo.editText;
                // A null translate gives empty text.
                String text = translate != null ? EditTextValidator.formatDoubleLong(translate.floatValue()) : "";
                TextInputLayout textInputLayout = editTextInfo.inputLayout;
                Object tag = editText.getTag();
                ValueTag cornerRadiusTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.value : null, translate)) {
                    // The field is rewritten only when the translate differs from both the tag's
                    // value and its base value. It is also skipped when there is no tag, the text
                    // is empty and areEqual reports the translate equal to 0.
                    if (!Preconditions2.areEqual(cornerRadiusTag != null ? cornerRadiusTag.baseValue : null, translate) && (cornerRadiusTag != null || text.length() != 0 || !Preconditions2.areEqual(translate, 0))) {
                        // Hands the translate and its formatted text to setTaggedText. Any error
                        // is then cleared through the input layout when there is one, or on the
                        // EditText itself.
                        EditTextUtils.setTaggedText(translate, translate, text, editText, text);
                        if (textInputLayout == null) {
                            EditTextValidator.clearError(editText);
                        } else {
                            EditTextValidator.setErrorIfChanged(textInputLayout, null);
                        }
                    }
                }
            }
            // The slider is set after either branch, to 0 when the layer has no value for the
            // axis.
            axisTranslatorBridge.setSliderValue(axisType, translate != null ? translate.floatValue() : 0.0f);
        }
    }

    @Override
    public final void refreshFields() {
        this.axisBridge.refresh();
    }
}
