package unnamed;

import android.app.Activity;

/** Stand-in for the consent SDK's consent information request; the stand-in's request just ends. */
public final class ConsentTask implements Runnable {
    private final RetryListener onSuccess;

    public ConsentTask(ConsentComponent component, Activity activity, Object parameters, RetryListener onSuccess,
            RetryListener onFailure, byte tag, boolean debug) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() {
        onSuccess.run();
    }
}
