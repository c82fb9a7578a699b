package unnamed;

/** Failures.fail under the name the template spinner's row binding calls it by. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static void fail(String message) {
        Failures.fail(message);
    }
}
