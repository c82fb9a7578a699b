/*
 * Screen for editing a FlashScreen's translation along each AxisType, backed by an
 * AxisTranslatorBridge that inflates the layout and owns the per-axis text fields and progress
 * controls. updateForScreen pushes the screen's values into those fields, then refreshes the menu,
 * any action mode and the parent. The menu's clear action resets the translation through the
 * model. Fields are filled in onCreateView, text watchers are attached in onActivityCreated and
 * seek listeners in setupViews, while observeFlows starts a collector in the view lifecycle scope.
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
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreen;

public final class EditTranslateFragment extends BaseFlashScreenFragment {

    public final AxisTranslatorBridge helper;

    public EditTranslateFragment() {
        helper = new AxisTranslatorBridge(this, (byte) 2);
    }

    @Override
    public final void updateMenu(Menu menu) {
        // The clear item is enabled exactly when canClearTranslate returns true.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_translate, getModel().flashScreen.canClearTranslate(), null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_clear_translate) {
            AttrHolder model = getModel();
            // Observers are notified only when clearTranslate returns true, yet the item counts as
            // handled either way.
            if (model.flashScreen.clearTranslate()) {
                model.notifyScreenChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void updateForScreen(FlashScreen screen) {
        Float templateTranslate;
        for (AxisType axisType : AxisType.getEntries()) {
            Float translate = screen.getTranslate(axisType);
            FlashScreen.Material template = screen.getTemplate();
            if (template != null) {
                templateTranslate = template.getTranslate(axisType);
            } else {
                templateTranslate = null;
            }
            AxisTranslatorBridge editor = helper;
            EditTextInfo[] editTextInfos = (EditTextInfo[]) editor.editTextInfos;
            // Relies on editTextInfos being ordered like the AxisType entries.
            EditTextInfo info = editTextInfos[axisType.ordinal()];
            String text = "";
            if (templateTranslate != null && Intrinsics.k(translate, templateTranslate)) {
                // Same as the template: show the template value as hint and clear the field
                info.editText.setHint(UiUtils.formatNumber(translate.floatValue()));
                EditText editText = info.editText;
                TextInputLayout inputLayout = info.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag;
                if (tag instanceof ValueTag) {
                    valueTag = (ValueTag) tag;
                } else {
                    valueTag = null;
                }
                // The field is emptied, given a fresh ValueTag and cleared of errors only when
                // both Intrinsics.l checks of the tag's value and parsedValue against null fail; a
                // missing tag counts as null for both.
                if (!Intrinsics.l(valueTag != null ? valueTag.value : null, null)
                        && !Intrinsics.l(valueTag != null ? valueTag.parsedValue : null, null)) {
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    if (inputLayout == null) {
                        UiUtils.clearError(editText);
                    } else {
                        UiUtils.setError(inputLayout, null);
                    }
                }
            } else {
                // Otherwise the hint shows zero and the text shows the screen's own value, or
                // stays empty when that value is null.
                info.editText.setHint(UiUtils.formatNumber(0.0));
                EditText editText = info.editText;
                if (translate != null) {
                    text = UiUtils.formatNumber(translate.floatValue());
                }
                TextInputLayout inputLayout = info.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag;
                if (tag instanceof ValueTag) {
                    valueTag = (ValueTag) tag;
                } else {
                    valueTag = null;
                }
                // Rewritten only when both tag checks against translate fail and there is already
                // a tag, the text is non-empty, or translate fails the check against 0.
                if (!Intrinsics.l(valueTag != null ? valueTag.value : null, translate)
                        && !Intrinsics.l(valueTag != null ? valueTag.parsedValue : null, translate)
                        && (valueTag != null || text.length() != 0 || !Intrinsics.l(translate, 0))) {
                    EditTextValues.applyTaggedText(translate, translate, text, editText, text);
                    if (inputLayout == null) {
                        UiUtils.clearError(editText);
                    } else {
                        UiUtils.setError(inputLayout, null);
                    }
                }
            }
            // A null translation moves the progress control to 0.
            editor.updateProgressFromValue(axisType, translate != null ? translate.floatValue() : 0.0f);
        }
        // The menu, any open action mode and the parent are refreshed once, after all axes are
        // done.
        refreshMenu();
        ActionMode actionMode = getScreenFragment().actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
        refreshParent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AxisTranslatorBridge pivotEditor = helper;
        ConstraintLayout layout = pivotEditor.inflate(inflater);
        toolbar = (Toolbar) pivotEditor.getBinding().toolbar;
        // When state is being restored, the fields are not refilled from the screen here.
        if (savedInstanceState == null) {
            updateForScreen(getScreen());
        }
        return layout;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RotationEditorBase pivotEditor = helper;
        // Runs after onCreateView has already filled the fields.
        pivotEditor.addTextWatchers();
    }

    @Override
    public final void observeFlows() {
        super.observeFlows();
        // Collection is tied to the view lifecycle, not the fragment's.
        BaseByteType.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ScreenFlowCollector(this, null, (byte) 1), 3);
    }

    @Override
    public final void setupViews() {
        RotationEditorBase pivotEditor = helper;
        pivotEditor.attachSeekListeners();
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_translate;
    }

    public static final int DEFAULT_FLAGS = 0;
}
