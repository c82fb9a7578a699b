/*
 * Holds the views of the star shape's inner radius editor, all given once to the constructor and
 * read through public final fields; it has no behavior of its own.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of the star shape's inner radius editor. */
public final class StarShapeAttrBinding {
    public final ConstraintLayout root;
    public final TextInputLayout innerRadiusInputLayout;
    public final TextInputEditText innerRadiusPercentEdit;
    /**
     * scaleDown and scaleUp are two separate seek bars, and nothing in this binding ties their
     * progress together.
     */
    public final SeekBar scaleDown;
    public final SeekBar scaleUp;
    public final Toolbar toolbar;

    public StarShapeAttrBinding(ConstraintLayout root, TextInputLayout innerRadiusInputLayout,
            TextInputEditText innerRadiusPercentEdit, SeekBar scaleDown, SeekBar scaleUp, Toolbar toolbar) {
        this.root = root;
        this.innerRadiusInputLayout = innerRadiusInputLayout;
        this.innerRadiusPercentEdit = innerRadiusPercentEdit;
        this.scaleDown = scaleDown;
        this.scaleUp = scaleUp;
        this.toolbar = toolbar;
    }
}
