package unnamed;

/** Stand-in for the Crashlytics task that records a non-fatal exception. */
public final class RecordExceptionTask implements Runnable {
    private final CrashReporter.Core core;
    private final Throwable exception;

    public RecordExceptionTask(CrashReporter.Core core, Throwable exception) {
        this.core = core;
        this.exception = exception;
    }

    @Override
    public final void run() {
        core.recorded.add(exception);
    }
}
