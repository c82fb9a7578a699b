/*
 * Holds the root layout and the three views that the orientation detail page works with; the
 * constructor only stores the references it is given, without looking anything up.
 */
package unnamed;

import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;

/** View binding of flash_screen_edit_detail_monitor_orientation_fragment. */
public final class MonitorOrientationBinding {
    public final ConstraintLayout root;
    public final ColorView alternateColorView;
    public final Spinner alternateOrientationSpinner;
    public final Toolbar toolbar;

    /**
     * The arguments are kept in the same order as the fields, so callers must pass the color view
     * before the spinner and the toolbar last.
     */
    public MonitorOrientationBinding(ConstraintLayout root, ColorView alternateColorView, Spinner alternateOrientationSpinner,
            Toolbar toolbar) {
        this.root = root;
        this.alternateColorView = alternateColorView;
        this.alternateOrientationSpinner = alternateOrientationSpinner;
        this.toolbar = toolbar;
    }
}
