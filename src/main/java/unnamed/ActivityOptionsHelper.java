/*
 * Static helpers that wrap two platform APIs: they set the pending-intent background activity
 * start mode on an ActivityOptions, and they create an HttpEngine builder for a context.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.net.http.HttpEngine;

public abstract class ActivityOptionsHelper {
    public static void doNothing() {
    }

    /**
     * Unlike the two helpers below, this one drops the options object that the platform setter
     * returns.
     */
    public static void setBackgroundStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }

    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions options) {
        // Hands back what the setter returns, so the call can be chained. The next helper differs
        // only in the fixed mode value it passes.
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static ActivityOptions allowIfVisible(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }

    public static HttpEngine.Builder newHttpEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }
}
