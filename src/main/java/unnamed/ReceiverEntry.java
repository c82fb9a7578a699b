package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver registered with Holder's local broadcasts, under one filter.
 */
public final class ReceiverEntry {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean broadcasting;
    public boolean dead;

    public ReceiverEntry(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }
}
