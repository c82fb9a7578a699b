/*
 * Static helpers that forward to EditTextUtils, turning null text into empty input first.
 */
package unnamed;

import android.widget.EditText;

/** EditTextUtils under the names the position editor calls. */
public final class CommonUtil {
    private CommonUtil() {
    }

    /**
     * Null text has length 0.
     */
    public static int lengthOf(CharSequence text) {
        return text == null ? 0 : text.length();
    }

    /**
     * Null text is compared as empty, so null and "" match a cached value alike.
     */
    public static boolean sameText(CharSequence text, Object cached) {
        return EditTextUtils.isSameText(text == null ? "" : text, cached);
    }

    public static void applyValue(Object first, Object second, String text, EditText editText, CharSequence shown) {
        EditTextUtils.updateText(first, second, text, editText, shown);
    }
}
