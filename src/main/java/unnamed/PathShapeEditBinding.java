/*
 * Holds the views of the path shape editor screen so callers reach them as fields: the root
 * ConstraintLayout, three spinners, a ColorView and a toolbar.
 */
package unnamed;

import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;

/** View binding of flash_screen_edit_shape_path_attr_main_fragment (the path shape editor). */
public final class PathShapeEditBinding {
    public final ConstraintLayout root;
    public final Spinner cellType;
    public final ColorView colorView;
    public final Spinner fillRuleSpinner;
    public final Spinner fitSpinner;
    public final Toolbar toolbar;

    /**
     * Stores each view as passed, with no lookup or null check; the caller must find every view in
     * the inflated layout first.
     */
    public PathShapeEditBinding(ConstraintLayout root, Spinner cellType, ColorView colorView, Spinner fillRuleSpinner, Spinner fitSpinner, Toolbar toolbar) {
        this.root = root;
        this.cellType = cellType;
        this.colorView = colorView;
        this.fillRuleSpinner = fillRuleSpinner;
        this.fitSpinner = fitSpinner;
        this.toolbar = toolbar;
    }
}
