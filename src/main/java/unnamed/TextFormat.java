package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's trimMargin with its default "|" margin.
 */
public final class TextFormat {
    private TextFormat() {
    }

    public static String trimMargin(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
