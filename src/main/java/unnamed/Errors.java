package unnamed;

/** Throw helpers under the callers' names. Each one throws; none returns normally. */
public final class Errors {

    private Errors() {
    }

    /** A required view or value is missing. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
