package unnamed;

public final class FailureResult {
    /**
     * Shared result for a failure while finishing a future.
     */
    public static final FailureResult FAILURE;
    public final Throwable failure;

    static {
        FailureResult fallback = new FailureResult(new FailureCause("Failure occurred while trying to finish a future.", (byte) 1));
        FAILURE = fallback;
    }

    public FailureResult(Throwable a) {
        boolean generateCauses = BaseFuture.generateCancellationCauses;
        // A null throwable throws NullPointerException here.
        a.getClass();
        this.failure = a;
    }
}
