package unnamed;

/** Kotlin's check() failure under the name the star points page calls it by. */
public final class CheckUtils {
    private CheckUtils() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
