/*
 * Finds a wrapper view and two ImageViews under a root by resource id and bundles them; the power
 * and fine-tune factories differ only in the three ids they pass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.nordavik.flashlight.R;

/**
 * View binding of a two-state round button of a mode page: the power button (off and on icons)
 * or the fine-tune button (show and hide icons).
 */
public final class PowerButtonBinding {
    public final View root;
    public final View button;
    public final ImageView showIcon;
    public final ImageView hideIcon;

    public PowerButtonBinding(View root, View button, ImageView showIcon, ImageView hideIcon) {
        this.root = root;
        this.button = button;
        this.showIcon = showIcon;
        this.hideIcon = hideIcon;
    }

    public static PowerButtonBinding bindPowerButton(View root) {
        return bind(root, R.id.powerButtonWrapper, R.id.powerOff, R.id.powerOn);
    }

    public static PowerButtonBinding bindFineTuneButton(View root) {
        return bind(root, R.id.fineTuneButtonWrapper, R.id.fineTuneOff, R.id.fineTuneOn);
    }

    /**
     * Looks up the ids in the order button, show, hide and stops at the first one missing, so
     * later lookups never run.
     */
    private static PowerButtonBinding bind(View root, int buttonId, int showId, int hideId) {
        // id always holds the id last searched, so the exception names the view that was absent;
        // e.g. a found button but no show icon reports showId's resource name.
        int id = buttonId;
        View button = ViewBindings.findChildViewById(root, id);
        if (button != null) {
            id = showId;
            ImageView show = ViewBindings.findChildViewById(root, id);
            if (show != null) {
                id = hideId;
                ImageView hide = ViewBindings.findChildViewById(root, id);
                if (hide != null) {
                    return new PowerButtonBinding(root, button, show, hide);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
