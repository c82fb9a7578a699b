/*
 * On a fetch failure, may schedule a RetryTask for the loader after a delay that doubles with each
 * attempt, and always reports the same failure result.
 */
package unnamed;

import ads_mobile_sdk.l24;
import ads_mobile_sdk.m24;

public final class RetryBackoffFunction implements Function1 {
    public final m24 loader;
    public final int retryAttempt;

    public RetryBackoffFunction(m24 loader, int retryAttempt) {
        this.loader = loader;
        this.retryAttempt = retryAttempt;
    }

    @Override
    public final Object apply(Object input) {
        FetchFailure failure = (FetchFailure) input;
        // A retry is scheduled only while loader.f is set and retryAttempt is below loader.g; the
        // multiplier Math.pow(2, retryAttempt) is 1 on attempt 0 and 8 on attempt 3.
        if (this.loader.f && this.retryAttempt < this.loader.g) {
            // Exponential backoff: base delay doubled for each attempt
            this.loader.e.a(
                    new RetryTask(this.loader, this.retryAttempt, (byte) 1),
                    this.loader.h * (long) Math.pow(2.0D, this.retryAttempt)
            );
        }

        return l24.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
    }
}
