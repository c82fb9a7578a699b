package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A number field of an editor: its text and the input layout that shows its error. The layout
 * is the same object under each of the names the editors use (layout, inputLayout,
 * textInputLayout), as is the text (editText, input).
 */
public final class EditTextInfo {
    public final TextInputLayout layout;
    public final TextInputLayout inputLayout;
    public final TextInputLayout textInputLayout;
    public final TextInputEditText editText;
    public final TextInputEditText input;

    public EditTextInfo(TextInputLayout layout, TextInputEditText editText) {
        this.layout = layout;
        this.inputLayout = layout;
        this.textInputLayout = layout;
        this.editText = editText;
        this.input = editText;
    }

    /** Clears the field's error. */
    public final void reset() {
        layout.setError(null);
    }

    public final void clear() {
        reset();
    }

    public final void clearError() {
        reset();
    }

    public final void resetLayout() {
        reset();
    }
}
