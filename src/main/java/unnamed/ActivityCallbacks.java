/*
 * Lifecycle callback that injects the lifecycle report fragment into every activity as it is
 * created. The getClass call only forces a null check on the activity first.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.EmptyActivityLifecycleCallbacks;
import androidx.lifecycle.ReportFragment;

public final class ActivityCallbacks extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ReportFragment.injectIfNeededIn(activity);
    }
}
