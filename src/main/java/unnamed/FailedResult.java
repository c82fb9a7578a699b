/*
 * A store state that carries a failure's throwable and passes Integer.MAX_VALUE to the StoreState
 * constructor.
 */
package unnamed;

public final class FailedResult extends StoreState {
    public final Throwable cause;

    public FailedResult(Throwable cause) {
        super(Integer.MAX_VALUE);
        this.cause = cause;
    }
}
