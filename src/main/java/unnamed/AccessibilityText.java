package unnamed;

import java.util.Locale;

/**
 * Text for a color, as shown in the hex fields and read out in content descriptions: "#" and the
 * six lower-case hex digits of its red, green and blue, e.g. 0xFFFF8000 gives "#ff8000". Callers
 * that show it upper-case it themselves.
 */
public final class AccessibilityText {
    private AccessibilityText() {
    }

    public static String toHexString(int color) {
        return String.format(Locale.US, "#%06x", color & 0xFFFFFF);
    }

    public static String formatColor(int color) {
        return toHexString(color);
    }

    public static String describeColor(int color) {
        return toHexString(color);
    }

    public static String describe(int color) {
        return toHexString(color);
    }

    public static String getLabel(int color) {
        return toHexString(color);
    }

    public static String colorDescription(int color) {
        return toHexString(color);
    }
}
