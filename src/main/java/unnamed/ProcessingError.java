/*
 * Unchecked Error carrying a message, with an optional cause.
 */
package unnamed;

public final class ProcessingError extends Error {
    public ProcessingError(String str) {
        super(str);
    }

    public ProcessingError(String str, Throwable th) {
        super(str, th);
    }
}
