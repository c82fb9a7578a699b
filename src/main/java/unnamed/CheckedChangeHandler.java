/*
 * Routes one switch's checked state by kind. Kind 0 sets tile repeat on a flash-screen fragment's
 * color edit view, kind 1 updates the share-as-image dialog, and any other kind stores the state
 * in a BooleanPreference. target must be of the class its kind expects, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.widget.CompoundButton;

import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.edit.flashscreen.monitor.page.CustomAspectRatioSpinner;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object target;

    public CheckedChangeHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseFlashScreenFragment fragment = (BaseFlashScreenFragment) target;
                fragment.getColorEditView().setTileRepeat(checked);
                return;
            case 1:
                ShareAsImageDialogFragment shareAsImageDialogFragment = (ShareAsImageDialogFragment) target;
                ShareAsImageViewModel model = shareAsImageDialogFragment.model;
                if (model == null) {
                    // ji1.G receives the name of the unset field; if it returns, throw null still
                    // ends the call with a NullPointerException. So model, colorView and binding
                    // must all be set before the switch is used.
                    ji1.G("model");
                    throw null;
                }
                model.alternateOrientation = checked;
                ColorView colorView = shareAsImageDialogFragment.colorView;
                if (colorView == null) {
                    ji1.G("colorView");
                    throw null;
                }
                // Alternate orientation shows only when the switch is on and the screen's
                // attributes allow it; e.g. checked true on a screen without that support gives
                // false.
                colorView.setAlternateOrientationDisplay(checked && shareAsImageDialogFragment.getScreen().getAttr().getHasAlternateOrientationDisplay());
                ShareAsImageBinding binding = shareAsImageDialogFragment.binding;
                if (binding == null) {
                    ji1.G("binding");
                    throw null;
                }
                binding.aspectRatio.selectAspectRatio(shareAsImageDialogFragment.getActiveFlashScreen().getAttr().getAspectRatio());
                shareAsImageDialogFragment.updateAspectRatioSpinner();
                return;
            default:
                BooleanPreference booleanPreference = (BooleanPreference) target;
                booleanPreference.setValue(checked);
                return;
        }
    }
}
