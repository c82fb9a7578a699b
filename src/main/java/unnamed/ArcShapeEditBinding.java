/*
 * Holds the arc editor's root layout and five of its child views in public final fields, so
 * callers reach each view directly instead of looking it up by id.
 */
package unnamed;

import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.colorview.ColorView;

/** View binding of flash_screen_edit_shape_arc_attr_main_fragment (the arc shape editor). */
public final class ArcShapeEditBinding {
    public final ConstraintLayout root;
    public final Spinner alignSpinner;
    public final Spinner cellType;
    public final ColorView colorView;
    public final Spinner makeSquareRect;
    public final Toolbar toolbar;

    /**
     * Stores each argument as given, with no null checks, so every field is fixed once the binding
     * is built.
     */
    public ArcShapeEditBinding(ConstraintLayout root, Spinner alignSpinner, Spinner cellType, ColorView colorView, Spinner makeSquareRect, Toolbar toolbar) {
        this.root = root;
        this.alignSpinner = alignSpinner;
        this.cellType = cellType;
        this.colorView = colorView;
        this.makeSquareRect = makeSquareRect;
        this.toolbar = toolbar;
    }
}
