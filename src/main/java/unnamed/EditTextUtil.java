/*
 * Static pass-throughs to EditTextValidator for number text, clearing a field's error and setting
 * a layout's error; they add no logic of their own.
 */
package unnamed;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** EditTextValidator's field helpers under the names the page editor calls. */
public final class EditTextUtil {
    /**
     * Not instantiable; the class holds only static methods.
     */
    private EditTextUtil() {
    }

    public static String formatNumber(double value) {
        return EditTextValidator.formatNumber(value);
    }

    public static void clearError(EditText editText) {
        EditTextValidator.clearError(editText);
    }

    public static void setError(TextInputLayout layout, String error) {
        EditTextValidator.setErrorIfChanged(layout, error);
    }
}
