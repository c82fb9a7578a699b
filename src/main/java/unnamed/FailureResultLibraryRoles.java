package unnamed;

/**
 * The library role of FailureResult that the app never uses: the shared failure of a finishing
 * future (Guava's AbstractFuture), read only by the excluded DeferredValue.
 */
public final class FailureResultLibraryRoles {
    /**
     * Shared result for a failure while finishing a future.
     */
    public static final FailureResult FAILURE;

    static {
        FailureResult fallback = new FailureResult(new FailureCause("Failure occurred while trying to finish a future.", (byte) 1));
        FAILURE = fallback;
    }

    public FailureResultLibraryRoles(Throwable a) {
        boolean generateCauses = BaseFuture.generateCancellationCauses;
    }
}
