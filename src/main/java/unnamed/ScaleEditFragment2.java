/*
 * Edits the per-axis canvas scale of the screen held by getModel(); scaleBinder builds the layout,
 * the per-axis text fields and the lock-all toggle. updateForScreen pushes a screen's values into
 * those fields and the toggle, then refreshes the menu, any action mode and the parent.
 * onCreateView calls updateForScreen only for a fresh view and leaves a restored view to
 * onViewStateRestored. The menu's clear action is enabled from canClearScaleCanvas and clears
 * through the model, notifying only when something changed.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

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

public final class ScaleEditFragment2 extends BaseFlashScreenFragment {
    public static final int FIRST_INDEX = 0;
    public final AxisScaleController scaleBinder = new AxisScaleController(this, (byte) 2);

    @Override
    public void updateMenu(Menu menu) {
        int moreIconId = R.id.action_clear_scale;
        // The clear item's state is computed again from the edited screen each time the menu
        // updates; updateForScreen triggers this through refreshMenu.
        boolean canClear = getModel().editScreen.canClearScaleCanvas();
        MenuHelper.updateItem(menu, moreIconId, canClear, null);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_clear_scale) {
            return false;
        }
        AttrHolder screenEditor = getModel();
        // The item counts as handled even when nothing was cleared; only a real clear calls
        // notifyScreenChanged.
        if (screenEditor.editScreen.clearScaleCanvas()) {
            screenEditor.notifyScreenChanged();
        }
        return true;
    }

    @Override
    public void updateForScreen(FlashScreen screen) {
        for (AxisType axis : AxisType.getEntries()) {
            Float scaleCanvas = screen.getScaleCanvas(axis);
            FlashScreen.Material baseScreen = screen.getTemplate();
            // A screen without a template gives a null base, which sends this axis to the else
            // branch.
            Float baseScaleCanvas = baseScreen != null ? baseScreen.getScaleCanvas(axis) : null;
            EditTextInfo editTextInfo = scaleBinder.getAxisViews(axis);
            if (baseScaleCanvas != null && ji1.k(scaleCanvas, baseScaleCanvas)) {
                // Same value as the template: show it as the hint and leave the field empty
                editTextInfo.editText.setHint(EditTextValidator.formatFloatShort(scaleCanvas.floatValue()));
                EditText editText = editTextInfo.editText;
                TextInputLayout inputLayout = editTextInfo.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // The field is reset to empty text with an empty ValueTag only when ji1.l reports
                // that neither the tag's value nor its lastValue matches null; otherwise the field
                // is left as it is.
                if (!ji1.l(valueTag != null ? valueTag.value : null, null)
                        && !ji1.l(valueTag != null ? valueTag.lastValue : null, null)) {
                    editText.setTag(new ValueTag(null, null, ""));
                    editText.setText("");
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            } else {
                // Outside the template case, the hint shows 1.0 and the text is the formatted
                // value, or empty text when the screen has no value for this axis.
                editTextInfo.editText.setHint(EditTextValidator.formatFloatShort(1.0f));
                EditText editText = editTextInfo.editText;
                String text = scaleCanvas != null ? EditTextValidator.formatFloatShort(scaleCanvas.floatValue()) : "";
                TextInputLayout inputLayout = editTextInfo.inputLayout;
                Object tag = editText.getTag();
                ValueTag valueTag = tag instanceof ValueTag ? (ValueTag) tag : null;
                // Only rewrite the text when the value differs from the one already shown
                if (!ji1.l(valueTag != null ? valueTag.value : null, scaleCanvas)
                        && !ji1.l(valueTag != null ? valueTag.lastValue : null, scaleCanvas)
                        && (valueTag != null || text.length() != 0 || !ji1.l(scaleCanvas, 0))) {
                    // The third test in the condition above leaves a field with no ValueTag
                    // untouched when its text would be empty and ji1.l(scaleCanvas, 0) holds.
                    EditTextUtils.applyValue(scaleCanvas, scaleCanvas, text, editText, text);
                    if (inputLayout == null) {
                        EditTextValidator.clearError(editText);
                    } else {
                        EditTextValidator.setError(inputLayout, null);
                    }
                }
            }
            // The binder always receives a number: an axis with no scale gets 1.0f, the same
            // default the hint shows.
            scaleBinder.setAxisValue(axis, scaleCanvas != null ? scaleCanvas : 1.0f);
        }

        // The lock-all toggle is set from isSameLockAllScaleCanvas, and then refreshed, only while
        // its updating flag is false.
        if (!scaleBinder.lockAll.updating) {
            AxisValueEditor editor = scaleBinder;
            editor.lockAll.setChecked(screen.isSameLockAllScaleCanvas());
            editor.lockAll.refresh();
        }
        refreshMenu();

        ActionMode mode;
        if ((mode = getScreenFragment().actionMode) != null) {
            mode.invalidate();
        }

        refreshParent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ConstraintLayout view = scaleBinder.inflate(inflater);
        // The toolbar from the binder's binding is stored in the base class field before the view
        // is returned.
        super.toolbar = (Toolbar) scaleBinder.getBinding().toolbar;
        // Only a fresh view is filled from getScreen(); with saved state, the fields keep their
        // restored contents and scaleBinder.onStateRestored handles them.
        if (savedInstanceState == null)
            updateForScreen(getScreen());
        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        scaleBinder.onStateRestored();
    }

    @Override
    public void observeFlows() {
        super.observeFlows();
        // The coroutine runs in the view lifecycle's scope, so it is tied to this fragment's view
        // rather than to the fragment itself.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new ScaleEditFlowCoroutine(this, null, (byte) 1), 3);
    }

    @Override
    public void initListeners() {
        scaleBinder.setupListeners();
    }

    @Override
    public Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_scale;
    }
}
