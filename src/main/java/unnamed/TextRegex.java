package unnamed;

import java.util.List;

import kotlin.text.Regex;

/** Kotlin's Regex under the name its callers use. */
public final class TextRegex {
    private final Regex regex;

    public TextRegex(String pattern) {
        this.regex = new Regex(pattern);
    }

    /** The input split around the pattern's matches; a limit of 0 splits at every match. */
    public final List<String> split(CharSequence input, int limit) {
        return regex.split(input, limit);
    }
}
