/*
 * Scoped coroutine that is also a Runnable: running it cancels the coroutine with a
 * CoroutineTimeoutException, for example "Timed out waiting for 500" when timeMillis is 500, and
 * nameString appends (timeMillis=500).
 */
package unnamed;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long timeMillis, Continuation uCont) {
        super(uCont, uCont.getContext());
        this.timeMillis = timeMillis;
    }

    @Override
    public final String nameString() {
        return new StringBuilder(super.nameString()).append("(timeMillis=").append(timeMillis).append(')').toString();
    }

    @Override // java.lang.Runnable
    public void run() {
        CoroutineContexts.delayOf(this.context);
        String message = "Timed out waiting for " + timeMillis + "";
        cancelWithCause(new CoroutineTimeoutException(message, this));
    }
}
