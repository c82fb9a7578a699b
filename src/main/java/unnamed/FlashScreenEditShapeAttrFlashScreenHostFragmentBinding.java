/*
 * Groups the root ConstraintLayout with its spinner, colour view and toolbar in public final
 * fields, each set once by the constructor.
 */
package unnamed;

import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;

/** View binding of flash_screen_edit_shape_attr_flash_screen_host_fragment. */
public final class FlashScreenEditShapeAttrFlashScreenHostFragmentBinding {
    public final ConstraintLayout root;
    public final Spinner cellType;
    public final ColorView colorView;
    public final Toolbar toolbar;

    /**
     * Stores each argument as given with no null check; the fields are final, so a binding never
     * changes which views it refers to.
     */
    public FlashScreenEditShapeAttrFlashScreenHostFragmentBinding(ConstraintLayout root, Spinner cellType,
            ColorView colorView, Toolbar toolbar) {
        this.root = root;
        this.cellType = cellType;
        this.colorView = colorView;
        this.toolbar = toolbar;
    }
}
