/*
 * Static wrappers over kotlin.text that keep no state. The indexOf overloads apply a
 * default-arguments mask before delegating, and the other methods pass their arguments through
 * unchanged.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin text helpers (kotlin.text.StringsKt) under the callers' names. indexOf takes Kotlin's
 * default-arguments mask as its last argument (bit 2: startIndex 0, bit 4: ignoreCase false).
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text, or null when it is blank. */
    public static String blankToNull(String text) {
        // Whitespace-only text counts as blank: "  " gives null and " a " is returned as is.
        return StringsKt.isBlank(text) ? null : text;
    }

    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        // With defaults 6, the search starts at 0 and is case-sensitive whatever startIndex and
        // ignoreCase say; with defaults 0, both are used as given.
        return StringsKt.indexOf(text, string, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        // The char search is always case-sensitive, and only mask bit 2 is read.
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        // No mask applies here, so startIndex and ignoreCase are always used as given.
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    public static boolean regionMatchesImpl(CharSequence text, int offset, CharSequence other, int otherOffset, int length,
                                            boolean ignoreCase) {
        return StringsKt.regionMatchesImpl(text, offset, other, otherOffset, length, ignoreCase);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
