package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import java.util.Objects;

/**
 * Helpers of the editors' numeric fields: the text's length, whether it is the text cached in the
 * field's ValueTag, and putting a value's text into the field together with its tag.
 * The callers name the same helper differently.
 */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    public static int textLength(CharSequence text) {
        return text.length();
    }

    public static int length(CharSequence text) {
        return text.length();
    }

    public static int lengthOf(CharSequence text) {
        return text.length();
    }

    public static int getLength(CharSequence text) {
        return text.length();
    }

    public static int trimmedLength(CharSequence text) {
        return TextUtils.getTrimmedLength(text);
    }

    public static boolean isSameText(CharSequence text, Object cached) {
        return Objects.equals(text.toString(), cached);
    }

    public static boolean isTextEqual(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    public static boolean textEquals(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    public static boolean contentEquals(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    public static boolean sameText(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    public static boolean equalsTag(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    public static boolean equalsValue(CharSequence text, Object cached) {
        return isSameText(text, cached);
    }

    /** Tags the field with the values and their text first, so its watcher skips the new text. */
    public static void updateText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        editText.setTag(new ValueTag(first, second, text));
        editText.setText(shown);
    }

    public static void updateEditText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        updateText(first, second, text, editText, shown);
    }

    public static void setValueText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        updateText(first, second, text, editText, shown);
    }

    public static void applyText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        updateText(first, second, text, editText, shown);
    }

    public static void applyValue(Object first, Object second, String text, EditText editText, CharSequence shown) {
        updateText(first, second, text, editText, shown);
    }

    public static void setTaggedText(Object first, Object second, String text, EditText editText, CharSequence shown) {
        updateText(first, second, text, editText, shown);
    }
}
