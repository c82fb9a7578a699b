package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's trimMargin as the log messages call it: each line loses its indent up to the '|'. */
public final class TextIndent {
    public static String dedent(String text) {
        return StringsKt.trimMargin(text, "|");
    }

    public static String stripIndent(String text) {
        return StringsKt.trimMargin(text, "|");
    }
}
