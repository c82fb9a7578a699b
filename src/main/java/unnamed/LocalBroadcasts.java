/*
 * Wraps LocalBroadcastManager so callers can register and remove in-process receivers; getInstance
 * builds a new wrapper on each call around the one manager androidx keeps per process, so all
 * wrappers share one set of receivers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's local broadcasts: androidx LocalBroadcastManager under the callers' names.
 */
public final class LocalBroadcasts {
    public final LocalBroadcastManager manager;

    private LocalBroadcasts(LocalBroadcastManager manager) {
        this.manager = manager;
    }

    public static LocalBroadcasts getInstance(Context context) {
        return new LocalBroadcasts(LocalBroadcastManager.getInstance(context));
    }

    public final void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Pass the same receiver object that was registered.
     */
    public final void unregister(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}
