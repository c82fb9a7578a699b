/*
 * Holds a log tag and a ComponentName that points at androidx.work's SystemJobService. The name is
 * built from the application context, so the caller's context is not kept.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter
{
    /**
     * b is computed once, at class load, through androidx.work Logger.tagWithPrefix.
     */
    public static final String b;
    public final ComponentName a;

    static {
        b = androidx.work.Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(final Context context) {
        super();
        final Context applicationContext = context.getApplicationContext();
        this.a = new ComponentName(applicationContext, SystemJobService.class);
    }
}
