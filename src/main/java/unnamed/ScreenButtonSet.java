package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of flash_screen_edit_detail_stroke_dashes_fragment (kind 6): the dash lengths
 * field, its error message, the phase field with its layout, and the toolbar.
 */
public final class ScreenButtonSet {
    public final byte kind;
    public final ConstraintLayout root;
    public final EditText editText;
    public final TextView errorMsg;
    /** errorMsg under the name the text watcher reads. */
    public final TextView textView;
    public final TextInputEditText phaseEdit;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;

    public ScreenButtonSet(ConstraintLayout root, View editText, TextView errorMsg, View phaseEdit, View inputLayout, Toolbar toolbar, byte kind) {
        this.kind = kind;
        this.root = root;
        this.editText = (EditText) editText;
        this.errorMsg = errorMsg;
        this.textView = errorMsg;
        this.phaseEdit = (TextInputEditText) phaseEdit;
        this.inputLayout = (TextInputLayout) inputLayout;
        this.toolbar = toolbar;
    }
}
