/*
 * Static helpers that build strings and Bundles and keep no state. Many names share one
 * implementation: varargs forms go through join, and the four-argument Bundle forms go through
 * bundleOf.
 */
package unnamed;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Kotlin string templates, trimMargin and androidx.core's bundleOf under the names the decompiled
 * callers use. Where a number comes first and its text after, the text is the prefix.
 */
public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(Object... parts) {
        return join(parts);
    }

    public static String concat(int value, String prefix) {
        // The prefix comes first even though it is the second argument: concat(5, "row") gives
        // "row5".
        return prefix + value;
    }

    public static String format(Object... parts) {
        return join(parts);
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int first, int second, String firstPrefix, String secondPrefix) {
        // format(2, 3, "w=", " h=") gives "w=2 h=3".
        return firstPrefix + first + secondPrefix + second;
    }

    public static String surroundPair(int first, int second, String firstPrefix, String secondPrefix) {
        return firstPrefix + first + secondPrefix + second;
    }

    public static String surround(int value, String prefix, String suffix) {
        // surround(4, "(", ")") gives "(4)".
        return prefix + value + suffix;
    }

    public static StringBuilder surroundBuilder(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * The caller's builder is changed in place and keeps the value and tail after the call
     * returns.
     */
    public static String appendTail(StringBuilder builder, Object value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes a null part as "null".
            builder.append(part);
        }
        return builder.toString();
    }

    public static String joinTrimMargin(Object... parts) {
        // Each line loses its leading whitespace up to and including the first "|", so "  |a"
        // becomes "a"; blank first and last lines are dropped.
        return StringsKt.trimMargin(join(parts), "|");
    }

    public static Bundle bundleOf(int first, int second, String firstKey, String secondKey) {
        // bundleOf(1, 2, "a", "b") holds a=1 and b=2; if both keys are equal, the second value
        // overwrites the first.
        return BundleKt.bundleOf(new Pair<>(firstKey, first), new Pair<>(secondKey, second));
    }

    public static Bundle m(int first, int second, String firstKey, String secondKey) {
        return bundleOf(first, second, firstKey, secondKey);
    }

    public static Bundle dialogArgs(int first, int second, String firstKey, String secondKey) {
        return bundleOf(first, second, firstKey, secondKey);
    }

    public static Bundle createBundle(int first, int second, String firstKey, String secondKey) {
        return bundleOf(first, second, firstKey, secondKey);
    }
}
