/*
 * Static helpers that each set one hint on a Notification.Action.Builder to zero, either the
 * emphasis hint or the style hint.
 */
package unnamed;

import android.app.Notification;

public abstract class NotificationActionHints
{
    
    public static void clearEmphasisHint(final Notification.Action.Builder builder) {
        builder.setEmphasisHint(0);
    }
    
    public static void clearStyleHint(final Notification.Action.Builder builder) {
        builder.setStyleHint(0);
    }
}
