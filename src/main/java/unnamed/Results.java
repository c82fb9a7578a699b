package unnamed;

/**
 * A result that is either a value or a Failure.
 */
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).cause : null;
    }
}
