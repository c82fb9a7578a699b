package unnamed;

import java.text.NumberFormat;

/** Whole numbers as the user's locale writes them, for counts and row and column numbers. */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(int value) {
        return NumberFormat.getIntegerInstance().format(value);
    }
}
