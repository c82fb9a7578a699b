/*
 * Editor fragment for a layer's per-axis translation. updateFromScreen copies each axis's
 * translate into its text field, hint and seek bar through the AxisEditHelper, whose editTextInfos
 * must already be set or a NullPointerException follows. The clear-translate menu action resets
 * the edit layer and applies the edit screen to the model. After the fields are filled, the menu,
 * the action mode and the parent are refreshed.
 */
package unnamed;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;

public final class TranslateFragment extends BaseFlashScreenFragment {
    public static final int REQUEST_NONE;
    public final AxisTranslatorBridge editHelper = new AxisTranslatorBridge(this, (byte) 1);

    static {
        REQUEST_NONE = 0;
    }

    @Override
    public final void prepareMenu(Menu menu) {
        // The clear action is enabled only while the edit layer reports something to clear.
        MenuHelper.setEnabledWithCallback(menu, com.nordavik.flashlight.R.id.action_clear_translate, getModel().getEditLayer().canClearTranslate(), null);
    }

    @Override
    public final boolean onMenuItemClicked(MenuItem item) {
        if (item.getItemId() != com.nordavik.flashlight.R.id.action_clear_translate) {
            return false;
        }
        AttrHolder model = getModel();
        // The model is applied only when clearTranslate reports a change, but the item counts as
        // handled either way.
        if (model.getEditLayer().clearTranslate()) {
            model.apply(model.getEditScreen(), null);
        }
        return true;
    }

    @Override
    public final void updateFromScreen(FlashScreen screen) {
        for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
            Float translate = getLayer().getTranslate(axis);
            FlashLayer.Material baseLayer = getLayer().getBaseLayer();
            // Without a base layer there is no inherited value, so the first branch always runs.
            Float translate2 = baseLayer != null ? baseLayer.getTranslate(axis) : null;
            AxisEditHelper axisEditHelper = this.editHelper;
            EditTextInfo[] editTextInfos = (EditTextInfo[]) axisEditHelper.editTextInfos;
            if (editTextInfos == null) {
                ji1.G("editTextInfos");
                throw null;
            }
            EditTextInfo editTextInfo = editTextInfos[axis.ordinal()];
            // An own value that differs from the base layer's is shown as text with a zero hint;
            // e.g. own 12.5 over base 3 shows 12.5 with hint 0. Own 12.5 over base 12.5 takes the
            // else branch instead, showing 12.5 only as the hint and emptying the field.
            if (translate2 == null || !ji1.k(translate, translate2)) {
                editTextInfo.editText.setHint(EditTextValidator.formatDoubleLong(0.0d));
                EditText editText = editTextInfo.editText;
                String formatted = translate != null ? EditTextValidator.formatDoubleLong(translate.floatValue()) : "";
                TextInputLayout textInputLayout = editTextInfo.layout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // The text is rewritten only when both the tag's value and its lastValue differ
                // from the translate, so a field already holding it is left as is. A field with no
                // tag, empty text and a value that ji1.l equates with 0 is also left alone.
                if (!ji1.l(valueTag != null ? valueTag.value : null, translate) && !ji1.l(valueTag != null ? valueTag.lastValue : null, translate) && (valueTag != null || formatted.length() != 0 || !ji1.l(translate, 0))) {
                    EditTextUtils.setValueText(translate, translate, formatted, editText, formatted);
                    // Errors are cleared on the TextInputLayout when there is one, otherwise on
                    // the EditText itself.
                    if (textInputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setErrorIfChanged(textInputLayout, null);
                    }
                }
            } else {
                editTextInfo.editText.setHint(EditTextValidator.formatDoubleLong(translate.floatValue()));
                EditText editText2 = editTextInfo.editText;
                TextInputLayout textInputLayout2 = editTextInfo.layout;
                Object tag2 = editText2.getTag();
                ValueTag valueTag2 = tag2 instanceof ValueTag ? (ValueTag) tag2 : null;
                if (!ji1.l(valueTag2 != null ? valueTag2.value : null, null) && !ji1.l(valueTag2 != null ? valueTag2.lastValue : null, null)) {
                    // The tag records null values so the next pass sees the field as already
                    // empty.
                    editText2.setTag(new ValueTag(null, null, ""));
                    editText2.setText("");
                    if (textInputLayout2 == null) {
                        EditTextValidator.clearError(editText2);
                    } else {
                        EditTextValidator.setErrorIfChanged(textInputLayout2, null);
                    }
                }
            }
            // The seek bar follows the layer's own value, using 0 when the layer has none.
            axisEditHelper.updateProgressFromValue(axis, translate != null ? translate.floatValue() : 0.0f);
        }
        refreshMenu();
        ActionMode actionMode = getScreenFragment().actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
        refreshParent();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AxisEditHelper axisEditHelper = this.editHelper;
        ConstraintLayout layout = axisEditHelper.inflate(layoutInflater);
        this.toolbar = (Toolbar) axisEditHelper.getBinding().toolbar;
        // Fields are filled only on a fresh create. With saved state, onViewStateRestored relinks
        // the text views and progress after the views are restored.
        if (bundle == null) {
            updateFromScreen(getScreen());
        }
        return layout;
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        this.editHelper.updateTextViewProgressLinkInfos();
    }

    @Override
    public final void attachListeners() {
        this.editHelper.attachSeekListeners();
    }

    @Override
    public final Integer getMenuRes() {
        return Integer.valueOf(com.nordavik.flashlight.R.menu.menu_flash_screen_edit_translate);
    }
}
