/*
 * Edits a flash layer's skew for each axis. skewController inflates the layout and holds one text
 * field per axis plus a shared lock state. updateForScreen pushes the layer's current skews into
 * those fields. A field shows the layer's own value only when it differs from the base layer's
 * skew; otherwise the base value appears as the hint. The clear-skew menu item is enabled from
 * canClearSkew, and when clearing changes the layer, the edited screen is committed to the editor
 * model.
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

public final class FlashScreenEditSkewFragment extends BaseFragment {
    /**
     * Value sent to the controller for an axis with no skew.
     */
    public static final int defaultValue = 0;
    /**
     * Created once per fragment, so the field and lock state persist across repeated
     * updateForScreen calls.
     */
    public final SkewAdapter skewController = new SkewAdapter(this, (byte) 1);

    @Override
    public final void updateMenu(final Menu menu) {
        menu.getClass();
        // Re-evaluated on each menu refresh, so the item follows whether the layer has skew to
        // clear.
        MenuHelper.setEnabledWithCallback(menu, R.id.action_clear_skew, getModel().getEditedLayer().canClearSkew(), null);
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        if (menuItem.getItemId() != R.id.action_clear_skew) {
            return false;
        }
        final EditorViewModel m = getModel();
        // clearSkew reports whether anything changed, and the commit happens only then.
        if (m.getEditedLayer().clearSkew()) {
            m.commit(m.getEditedScreen(), null);
        }
        // Returns true for the clear item even when nothing was cleared, so the selection always
        // counts as handled.
        return true;
    }

    @Override
    public final void updateForScreen(final FlashScreen flashScreen) {
        flashScreen.getClass();
        for (AxisType axisType : AxisType.getEntries()) {
            final Float skew = getLayer().getSkew(axisType);
            FlashLayer.Material baseLayer = getLayer().getBaseLayer();
            Float baseSkew;
            if (baseLayer != null) {
                baseSkew = baseLayer.getSkew(axisType);
            } else {
                baseSkew = null;
            }
            ScaleEditContract skewController2 = skewController;
            EditInfo e = skewController2.getEditInfo(axisType);
            // The layer's own value is shown when there is no base skew or the two differ. For
            // example, base 10 and skew 15 shows "15" with hint 0; base and skew both 10 take the
            // else branch and leave the field empty with hint "10".
            if (baseSkew == null || !Preconditions2.floatsEqual(skew, baseSkew)) {
                e.editText.setHint(TextFormat.formatNumber(0.0));
                EditText editText = e.editText;
                String value;
                if (skew != null) {
                    value = TextFormat.formatNumber(skew);
                } else {
                    value = "";
                }
                TextInputLayout inputlayout = e.inputLayout;
                Object tag = editText.getTag();
                ValueTag cellEditTag = null;
                if (tag instanceof ValueTag) {
                    cellEditTag = (ValueTag) tag;
                }
                Object nullequalityA;
                if (cellEditTag != null) {
                    nullequalityA = cellEditTag.value;
                } else {
                    nullequalityA = null;
                }
                // The ValueTag records what the field last received. The field is rewritten only
                // when the new skew matches neither the tag's value nor its lastValue, so a field
                // already showing this skew is left as is.
                if (!Preconditions2.areEqual(nullequalityA, skew)) {
                    Object nullequalityB;
                    if (cellEditTag != null) {
                        nullequalityB = cellEditTag.lastValue;
                    } else {
                        nullequalityB = null;
                    }
                    if (!Preconditions2.areEqual(nullequalityB, skew) && (cellEditTag != null || value.length() != 0 || !Preconditions2.areEqual(skew, defaultValue))) {
                        EditTexts.applyValue(skew, skew, value, editText, value);
                        // After a write, any error is cleared: on the TextInputLayout when there
                        // is one, otherwise on the EditText itself.
                        if (inputlayout == null) {
                            TextFormat.clearError(editText);
                        } else {
                            TextFormat.setError(inputlayout, null);
                        }
                    }
                }
            } else {
                e.editText.setHint(TextFormat.formatNumber(skew));
                EditText editText2 = e.editText;
                TextInputLayout inputLayout = e.inputLayout;
                Object tag2 = editText2.getTag();
                ValueTag cellEditTag2 = null;
                if (tag2 instanceof ValueTag) {
                    cellEditTag2 = (ValueTag) tag2;
                }
                Object v;
                if (cellEditTag2 != null) {
                    v = cellEditTag2.value;
                } else {
                    v = null;
                }
                // The field is reset only when its tag still holds both a current value and a last
                // value, so an already-cleared field is not reset again.
                if (!Preconditions2.areEqual(v, null)) {
                    Object v2;
                    if (cellEditTag2 != null) {
                        v2 = cellEditTag2.lastValue;
                    } else {
                        v2 = null;
                    }
                    if (!Preconditions2.areEqual(v2, null)) {
                        // The empty tag marks the field as cleared, so later updates see it as
                        // holding no value.
                        editText2.setTag(new ValueTag(null, null, ""));
                        editText2.setText("");
                        if (inputLayout == null) {
                            TextFormat.clearError(editText2);
                        } else {
                            TextFormat.setError(inputLayout, null);
                        }
                    }
                }
            }
            // A missing skew is passed as defaultValue, so the controller always gets a number.
            skewController2.setValue(axisType, skew != null ? skew : defaultValue);
        }
        LockState lockState = skewController.lockState;
        // Lock state is taken from the layer only once; later updates keep whatever lock state has
        // been set since.
        if (!lockState.initialized) {
            lockState.setLocked(getLayer().isSameLockAllSkew());
            lockState.markInitialized();
        }
        // The menu and any active action mode are refreshed so the clear-skew item reflects the
        // new values, and then the parent is told to refresh.
        refreshMenu();
        ActionMode actionMode = getScreenFragment().actionMode;
        if (actionMode != null) {
            actionMode.invalidate();
        }
        refreshParent();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        ScaleEditContract skewController2 = skewController;
        ConstraintLayout layout = skewController2.inflate(inflater);
        toolbar = (Toolbar) skewController2.getBinding().toolbar;
        // When saved state is present, the fields are not repopulated here.
        if (savedInstanceState == null) {
            updateForScreen(getScreen());
        }
        return layout;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller is initialized only after the activity exists, which comes after
        // onCreateView has built the layout.
        skewController.initialize();
    }

    @Override
    public final void setupViews() {
        skewController.setUp();
    }

    @Override
    public final Integer getMenuResId() {
        return R.menu.menu_flash_screen_edit_skew;
    }

}
