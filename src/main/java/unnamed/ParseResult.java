package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * A number read from a text field: success is false for text that is not a number; empty text
 * succeeds with no value.
 */
public final class ParseResult {
    public final boolean success;
    public final Object value;

    public ParseResult(boolean success, Object value) {
        this.success = success;
        this.value = value;
    }

    /** Reads a decimal written with a point, as the fields show it. */
    public static ParseResult parseDouble(String text) {
        if (text.isEmpty()) {
            return new ParseResult(true, null);
        }
        ParsePosition position = new ParsePosition(0);
        Number number = new DecimalFormat("#0.#########", DecimalFormatSymbols.getInstance(Locale.US)).parse(text, position);
        if (number == null || position.getIndex() != text.length()) {
            return new ParseResult(false, null);
        }
        return new ParseResult(true, number.doubleValue());
    }
}
