/*
 * Passes Android's service binding callbacks on to a binder's serviceRef, so readers of that ref
 * see the FlashService while bound and null after disconnect.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Publishes the bound FlashService in its binder's serviceRef, and null once it disconnects.
 */
public final class FlashServiceConnection implements ServiceConnection {
    public final FlashServiceBinder binder;

    public FlashServiceConnection(FlashServiceBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Casts the IBinder to ServiceBinder; a binder of another class throws ClassCastException
        // here.
        binder.serviceRef.setValue(((ServiceBinder) service).service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder.serviceRef.setValue(null);
    }
}
