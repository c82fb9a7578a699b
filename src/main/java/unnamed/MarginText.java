package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's trimMargin with its default "|" margin.
 */
public final class MarginText {
    private MarginText() {
    }

    public static String trim(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
