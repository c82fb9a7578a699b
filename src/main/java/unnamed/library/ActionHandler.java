package unnamed.library;

import unnamed.*;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Library role that shared ActionHandler's renamed name, moved out of it into this package: kind 2 drains Holder's
 * queued local broadcasts (a local broadcast manager's handler). Nothing in the app uses it; the
 * app's local broadcasts go through androidx LocalBroadcastManager.
 */
public final class ActionHandler extends Handler {
    public final byte kind;
    public Object target;

    public ActionHandler(Object object, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        target = object;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (kind) {
            case 2:
                if (msg.what == 1) {
                    Holder holder = ((Holder) this.target);
                    // Deliver pending broadcasts until the queue is empty
                    while (true) {
                        int count;
                        ReceiverRecord[] records;
                        synchronized ((HashMap) holder.receiverMap) {
                            count = ((ArrayList) holder.service).size();
                            if (count <= 0) {
                                return;
                            }

                            records = new ReceiverRecord[count];
                            ((ArrayList) holder.service).toArray(records);
                            ((ArrayList) holder.service).clear();
                        }

                        for (int i = 0; i < count; i++) {
                            ReceiverRecord record = records[i];
                            int entryCount = ((ArrayList) record.entries).size();

                            for (int j = 0; j < entryCount; j++) {
                                ReceiverEntry entry = (ReceiverEntry) ((ArrayList) record.entries).get(j);
                                // Entries unregistered after the snapshot was taken are skipped.
                                if (!entry.unregistered) {
                                    entry.receiver.onReceive((Context) holder.client, (Intent) record.intent);
                                }
                            }
                        }
                    }
                } else {
                    super.handleMessage(msg);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
