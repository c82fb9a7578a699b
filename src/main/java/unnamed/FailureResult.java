/*
 * Holds a failure that must be non-null, since getClass() rejects null.
 */
package unnamed;

public final class FailureResult {
    public final Throwable failure;

    public FailureResult(Throwable a) {
        a.getClass();
        this.failure = a;
    }
}
