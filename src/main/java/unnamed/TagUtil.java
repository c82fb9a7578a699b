package unnamed;

import android.widget.EditText;

/** EditTextUtils.updateText under the name the page editor calls. */
public final class TagUtil {
    private TagUtil() {
    }

    public static void setTaggedText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        EditTextUtils.updateText(first, second, text, editText, shown);
    }
}
