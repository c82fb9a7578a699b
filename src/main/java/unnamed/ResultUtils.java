package unnamed;

/** The failure of a result that may have failed: its throwable, or null when it succeeded. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof FailureResult ? ((FailureResult) result).failure : null;
    }
}
