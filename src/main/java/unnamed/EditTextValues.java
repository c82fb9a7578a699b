/*
 * Both methods forward unchanged to EditTextUtils.updateText, which tags the field before setting
 * its text; they differ only in name.
 */
package unnamed;

import android.widget.EditText;

/** EditTextUtils.updateText under the names the size and translate editors call. */
public final class EditTextValues {
    /**
     * Not instantiable; only static forwards.
     */
    private EditTextValues() {
    }

    public static void setValue(Object first, Object second, String text, EditText editText, CharSequence shown) {
        EditTextUtils.updateText(first, second, text, editText, shown);
    }

    public static void applyTaggedText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        EditTextUtils.updateText(first, second, text, editText, shown);
    }
}
