package unnamed;

/** Throw helpers under the callers' name. Each one throws; none returns normally. */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    /** A required view is missing. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
