/*
 * Keeps a list of sound items and a flattened list that repeats each item's flash once per
 * effective cycle. clear drops both lists while holding a fair lock, and flattenItems rebuilds the
 * flattened list from items and logs its size.
 */
package unnamed;

import com.nordavik.flashlight.service.model.SoundFlash;
import com.nordavik.flashlight.service.model.SoundItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public final class SoundFlashBuffer {
    /**
     * Fair mode: waiting threads get the lock roughly in arrival order.
     */
    public final ReentrantLock lock = new ReentrantLock(true);

    public ArrayList flattened;
    public ArrayList items;

    public final void clear() {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            AppLog.getInstance().log("", "clearing");
            this.items = null;
            this.flattened = null;
        } finally {
            reentrantLock.unlock();
        }
    }

    // Expands every item into one SoundFlash copy per effective cycle.
    public final void flattenItems() {
        ArrayList list = this.items;
        // With no items, the previous flattened list is kept as it was.
        if (list == null) {
            return;
        }
        ArrayList mutableList = new ArrayList<>();
        Iterator it = list.iterator();
        it.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            next.getClass();
            SoundItem soundItem = (SoundItem) next;
            // Example: items with 2 and 3 effective cycles yield five entries; an item with 0 or
            // fewer cycles adds none.
            int effectiveCycles = soundItem.getEffectiveCycles();
            for (int i = 0; i < effectiveCycles; i++) {
                // A new SoundFlash is constructed for each cycle from the item's flash.
                mutableList.add(new SoundFlash(soundItem.getSoundFlash()));
            }
        }
        this.flattened = mutableList;
        AppLog appLogger = AppLog.getInstance();
        ArrayList flattenedList = this.flattened;
        appLogger.log("", "flattenItems -> size: " + (flattenedList != null ? Integer.valueOf(flattenedList.size()) : null));
    }
}
