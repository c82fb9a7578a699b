/*
 * Supplies a Throwable on demand through its single method.
 */
package unnamed;

public interface ThrowableSource {
    Throwable getThrowable();
}
