/*
 * Relays app-wide activity lifecycle events to a visibility handler. Each resume calls its
 * onResume and each pause calls its onPause. Create, start, stop, save-state and destroy do
 * nothing. Events arrive only after an instance is registered as the Application's lifecycle
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityVisibilityForwarder implements Application.ActivityLifecycleCallbacks {

    public final ActivityVisibilityHandler visibilityHandler;

    public ActivityVisibilityForwarder(ActivityVisibilityHandler visibilityHandler) {
        this.visibilityHandler = visibilityHandler;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs once per resumed activity, so switching between two activities gives the handler
        // one pause and one resume, not a single change.
        visibilityHandler.onResume();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        visibilityHandler.onPause();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
