/*
 * Fragment that edits a flash screen's view box through its presenter. onCreateView inflates the
 * layout through the presenter and keeps its toolbar. onViewStateRestored attaches the presenter's
 * watchers, and observeFlows launches a coroutine in the view lifecycle scope. updateForScreen
 * fills one edit text per view box value type with its value and a hint. The menu's clear action
 * is enabled only while the model's flash screen can clear its view box.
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
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenViewBox;

public final class FlashScreenEditFragment extends BaseFlashScreenFragment {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * The presenter is created with this fragment when the fragment is constructed, before any
     * view exists.
     */
    public final FlashScreenEditPresenter presenter = new FlashScreenEditPresenter(this);

    @Override
    public final Integer getMenuResId() {
        return com.nordavik.flashlight.R.menu.menu_flash_screen_edit_detail_clear;
    }

    @Override
    public final void updateMenu(Menu menu) {
        boolean canClear = presenter.cellFragment.getModel().flashScreen.getCanClearViewBox();
        // The clear item is enabled or disabled from the model's current getCanClearViewBox answer
        // each time the menu is updated.
        MenuHelper.setMenuItemsEnabled(menu, com.nordavik.flashlight.R.id.action_clear, canClear, null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == com.nordavik.flashlight.R.id.action_clear) {
            FlashScreenEditModel model = presenter.cellFragment.getModel();
            // Listeners are notified only when clearViewBox reports a change. The item counts as
            // handled either way.
            if (model.flashScreen.clearViewBox()) {
                model.notifyChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void observeFlows() {
        super.observeFlows();
        // The launched coroutine runs in the view lifecycle owner's scope, so it is cancelled when
        // the view is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), null, new FlashScreenEditCoroutine(this, null, (byte) 1), 3);
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void updateForScreen(FlashScreen screen) {
        FlashScreenViewBox viewBox = screen.getViewBox();
        FlashScreen template = screen.getTemplate();
        for (FlashScreenViewBox.ValueType valueType : (Iterable<FlashScreenViewBox.ValueType>) FlashScreenViewBox.ValueType.getEntries()) {
            // number is null when the screen has no view box or the box has no value for this
            // type.
            Float number = (viewBox != null) ? viewBox.get(valueType) : null;
            // The hint shows the template's value, or the type's default when there is none
            float defaultValue;
            if (template == null) {
                defaultValue = valueType.getDefault();
            } else {
                FlashScreenViewBox templateViewBox = template.getViewBox();
                Float templateValue = (templateViewBox != null) ? templateViewBox.get(valueType) : null;
                // When the template's view box lacks this type, the hint falls back to the type's
                // default, the same as with no template.
                defaultValue = (templateValue != null) ? templateValue : valueType.getDefault();
            }
            EditTextInfo[] editTextInfos = presenter.editTextInfos;
            if (editTextInfos == null) {
                // editTextInfos must be set by the presenter before screens are shown; otherwise
                // ji1.G is called and a NullPointerException is thrown.
                ji1.G("editTextInfos");
                throw null;
            }
            // The array is indexed by ValueType ordinal, so its order must match getEntries.
            EditTextInfo info = editTextInfos[valueType.ordinal()];
            info.editText.setHint(EditTextValidator.formatDoubleLong(defaultValue));
            // A missing value shows as empty text, leaving only the hint visible.
            String text = (number != null) ? EditTextValidator.formatDoubleLong(number) : "";
            EditText editText = info.editText;
            TextInputLayout layout = info.textInputLayout;
            Object tag = editText.getTag();
            ValueTag cornerRadiusTag = (tag instanceof ValueTag) ? (ValueTag) tag : null;
            // Only rewrite the field when its tagged values differ from the new one
            if (!ji1.l(cornerRadiusTag != null ? cornerRadiusTag.first : null, number)
                    && !ji1.l(cornerRadiusTag != null ? cornerRadiusTag.second : null, number)
                    && (cornerRadiusTag != null || text.length() != 0 || !ji1.l(number, 0))) {
                // After rewriting, the error is cleared on the layout when there is one, or else
                // on the edit text itself.
                EditTextUtils.setValueText(number, number, text, editText, text);
                if (layout == null)
                    EditTextValidator.clearError(editText);
                else {
                    EditTextValidator.setErrorIfChanged(layout, null);
                }
            }
        }
        // Once every field is filled, the menu is refreshed, the action mode is invalidated when
        // one is active, and the parent is refreshed.
        this.refreshMenu();
        ActionMode actionMode = this.getScreenFragment().actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
        this.refreshParent();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Watchers are attached only after super has restored the view state, so restored text is
        // already in place when they start.
        presenter.attachWatchers();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout boxLayout = presenter.inflateBinding(inflater);
        Toolbar toolbarView = (Toolbar) presenter.getBinding().toolbar;
        // The inflated toolbar is stored in the inherited toolbar field.
        toolbar = toolbarView;
        return boxLayout;
    }
}
