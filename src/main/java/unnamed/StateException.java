/*
 * Unchecked IllegalStateException subtype; both constructors only pass the message and cause to
 * the superclass.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public StateException(String str) {
        super(str);
    }

    public StateException(String detailMessage, Throwable th) {
        super(detailMessage, th);
    }
}
