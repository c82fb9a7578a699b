/*
 * Fetches the notification service from the given context once, when built, and keeps it in a
 * final field.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerHolder {

    public final NotificationManager notificationManager;

    public NotificationManagerHolder(Context context) {

        NotificationManager manager;

        manager = (NotificationManager) context.getSystemService("notification");

        this.notificationManager = manager;

    }

}
