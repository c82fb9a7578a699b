/*
 * Edits the current layer's per-axis scale values. updateForScreen walks each AxisType: a value
 * equal to the base layer's appears as a hint over an empty field, and any other value appears as
 * field text with 1 as the hint. It hands each value to the presenter, then refreshes the menu,
 * action mode and parent. The menu offers one clear action, enabled from the editor and committed
 * only when the clear reports a change. The presenter inflates the view, which is filled from the
 * screen only on fresh creation.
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
import com.nordavik.flashlight.service.model.FlashLayer;
import com.nordavik.flashlight.service.model.FlashScreen;

public final class ScaleEditFragment extends BaseFragment {
    public static final int DEFAULT_FLAGS = 0;

    public final ScaleEditPresenter presenter = new ScaleEditPresenter(this, (byte) 1);

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_scale;
    }

    @Override
    public final void updateMenu(Menu menu) {
        // The clear item is enabled only while the editor reports that there is a scale to clear.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_scale, getModel().getEditor().canClearScaleCanvas(), null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        // Any other item is left unhandled by returning false.
        if (item.getItemId() != R.id.action_clear_scale) return false;
        EditModel model = getModel();
        // A commit follows only when clearScaleCanvas reports a change; the item counts as handled
        // either way.
        if (model.getEditor().clearScaleCanvas()) {
            model.commit(model.getCurrent(), null);
        }
        return true;
    }

    @Override
    public final void updateForScreen(FlashScreen curScreen) {
        for (AxisType axis : AxisType.getEntries()) {
            Float curScaleValue = getLayer().getScaleCanvas(axis);
            FlashLayer.Material baseLayer = getLayer().getBaseLayer();
            Float baseValue = baseLayer != null ? baseLayer.getScaleCanvas(axis) : null;
            EditTextInfo editInfo = presenter.getEditInfo(axis);
            // A value counts as inherited when it equals the base layer's; a null base value never
            // counts.
            if (baseValue != null && ValueUtils.floatEquals(curScaleValue, baseValue)) {
                // Value inherited from the base layer: show it as hint and leave the field empty
                editInfo.editText.setHint(UiUtils.formatFloatShort(curScaleValue.floatValue()));
                EditText editText = editInfo.editText;
                TextInputLayout inputLayout = editInfo.inputLayout;
                Object tag = editText.getTag();
                EditTag editTag = tag instanceof EditTag ? (EditTag) tag : null;
                // The field is reset to an empty EditTag and text, with its error cleared, unless
                // its tag's value or originalValue already compares equal to null.
                if (!ValueUtils.areEqual(editTag != null ? editTag.value : null, null)
                        && !ValueUtils.areEqual(editTag != null ? editTag.originalValue : null, null)) {
                    editText.setTag(new EditTag(null, null, ""));
                    editText.setText("");
                    if (inputLayout == null) {
                        UiUtils.clearError(editText);
                    } else {
                        UiUtils.setError(inputLayout, null);
                    }
                }
            } else {
                // Values set on this layer get 1, the neutral scale, as hint, and a null value
                // shows as empty text.
                editInfo.editText.setHint(UiUtils.formatFloatShort(1.0F));
                EditText editText = editInfo.editText;
                String text = curScaleValue != null ? UiUtils.formatFloatShort(curScaleValue.floatValue()) : "";
                TextInputLayout inputLayout = editInfo.inputLayout;
                Object tag = editText.getTag();
                EditTag editTag = tag instanceof EditTag ? (EditTag) tag : null;
                // The field is rewritten only when neither its tag's value nor its originalValue
                // matches the current value. It is also left alone when it has no tag, the text is
                // empty and the value compares equal to 0.
                if (!ValueUtils.areEqual(editTag != null ? editTag.value : null, curScaleValue)
                        && !ValueUtils.areEqual(editTag != null ? editTag.originalValue : null, curScaleValue)
                        && (editTag != null || text.length() != 0 || !ValueUtils.areEqual(curScaleValue, 0))) {
                    EditTextUtils.applyValue(curScaleValue, curScaleValue, text, editText, text);
                    if (inputLayout == null) {
                        UiUtils.clearError(editText);
                    } else {
                        UiUtils.setError(inputLayout, null);
                    }
                }
            }
            // A missing value reaches the presenter as 1.
            presenter.setScaleValue(axis, curScaleValue != null ? curScaleValue : 1.0F);
        }

        // The lock is set from whether all axes share one scale, but only while the lock state has
        // not been applied yet.
        if (!presenter.lockState.applied) {
            presenter.lockState.setLocked(getLayer().isSameLockAllScaleCanvas());
            presenter.lockState.apply();
        }
        refreshMenu();
        // An open action mode is invalidated so its menu reflects the new values.
        ActionMode actionMode = getScreenFragment().actionMode;
        if (actionMode != null)
            actionMode.invalidate();
        refreshParent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout result = presenter.inflateLayout(inflater);
        toolbar = (Toolbar) presenter.getBinding().toolbar;
        // When restoring, the fields are left for restoreState in onActivityCreated rather than
        // filled from the screen.
        if (savedInstanceState == null)
            updateForScreen(getScreen());
        return result;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter.restoreState();
    }

    @Override
    public final void setupViews() {
        presenter.release();
    }
}
