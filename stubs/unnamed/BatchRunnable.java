package unnamed;

/** Stand-in for the consent SDK's task that loads the next form after one is shown; none loads. */
public final class BatchRunnable implements Runnable {
    public BatchRunnable(ConsentFormManager formManager, byte tag) {
    }

    @Override
    public final void run() {
    }
}
