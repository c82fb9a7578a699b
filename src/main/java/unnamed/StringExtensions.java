package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's trim under the name EditTextWatcher calls it by. */
public final class StringExtensions {
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
