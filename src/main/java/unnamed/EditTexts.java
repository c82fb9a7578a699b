package unnamed;

import android.widget.EditText;

/** EditTextUtils.updateText under the name the skew editor calls. */
public final class EditTexts {
    private EditTexts() {
    }

    public static void applyValue(Object first, Object second, String text, EditText editText, CharSequence shown) {
        EditTextUtils.updateText(first, second, text, editText, shown);
    }
}
