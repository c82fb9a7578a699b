/*
 * Passes Android's predictive back events on to a BackAnimationHandler. Start, progress and cancel
 * go through only while the registrar's registeredCallback is non-null, and each BackEvent is
 * first wrapped in a BackProgressEvent. Invoke is passed on every time.
 */
package unnamed;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    /**
     * Read on every start, progress and cancel event, so clearing registeredCallback stops those
     * three at once.
     */
    public final BackCallbackRegistrar state;
    public final BackAnimationHandler callback;

    public BackCallbackAdapter(BackCallbackRegistrar registrar, BackAnimationHandler handler) {
        this.state = registrar;
        this.callback = handler;
    }

    public final void onBackCancelled() {
        if (this.state.registeredCallback != null) {
            this.callback.cancelBackProgress();
        }
    }

    public final void onBackInvoked() {
        this.callback.handleBackInvoked();
    }

    public final void onBackProgressed(BackEvent backEvent) {
        if (this.state.registeredCallback != null) {
            BackProgressEvent progressEvent = new BackProgressEvent(backEvent);
            this.callback.updateBackProgress(progressEvent);
        }
    }

    public final void onBackStarted(BackEvent backEvent) {
        if (this.state.registeredCallback != null) {
            BackProgressEvent progressEvent = new BackProgressEvent(backEvent);
            this.callback.startBackProgress(progressEvent);
        }
    }
}
