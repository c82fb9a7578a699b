/*
 * Keeps the running flash services and derives what they currently show. findActiveKey and
 * renameKey walk activeItems and look at each service's active item. The first wraps that item in
 * a key. The second renames every match and pushes the new name to notifications, listeners and
 * the current preset. getFlashItems builds the list of flash items the services offer, ordered
 * around the service of a requested type and shaped by two flag bits, and falls back to that one
 * service when nothing else qualifies.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ActivatedItemRegistry {
    /**
     * Holds FlashService instances; the copy-on-write set lets the loops below iterate a snapshot
     * even when services are added or removed elsewhere.
     */
    public CopyOnWriteArraySet activeItems;
    public CopyOnWriteArraySet pendingItems;

    /**
     * Returns a key for the first service, in the set's iteration order, that has an active item,
     * or null when none has one or the set is empty.
     */
    public final BaseKey findActiveKey() {
        Iterator iter = this.activeItems.iterator();
        while (iter.hasNext()) {
            FlashService service = (FlashService) iter.next();
            ActivatedItem activeItem = service.getActiveItem();
            if (activeItem != null) {

                return new BaseKey(activeItem);
            }
        }
        return null;
    }


    /**
     * Same result as getFlashItems, including null when no item qualifies.
     */
    public final ArrayList getItems(FlashType type, int flags) {
        return getFlashItems(type, flags);
    }

    /**
     * Bit 1 of flags asks for flash-only items and bit 2 marks the screen as wanted; flags 3 sets
     * both.
     */
    public final ArrayList getFlashItems(FlashType type, int flags) {
        CopyOnWriteArraySet active = this.activeItems;

        boolean isFlash = ((flags & 1) != 0);

        boolean isScreen = ((flags & 2) != 0);
        // Sorting a copy leaves the shared set untouched.
        ArrayList result = new ArrayList(active);

        // The first service whose flashType is the requested type, or null; it goes to the
        // comparator and is reused by the fallback below.
        FlashService service = null;
        Iterator iter = active.iterator();
        while (iter.hasNext()) {
            FlashService current = (FlashService) iter.next();
            if (current.flashType == type) {
                service = current;
                break;
            }
        }

        Collections.sort(result, new FlashServiceComparator(service, (byte) 1));
        ArrayList items = new ArrayList();

        Iterator sortedIter = result.iterator();

        while (sortedIter.hasNext()) {
            FlashService svc = (FlashService) sortedIter.next();
            ActivatedType activatedType = svc.getCurrentActivatedType();

            // Items that are null or not applicable to the current selection are dropped.
            FlashItem item = activatedType.getFlashItem(svc);
            if (item != null && item.isApplicableCurrentSelection()) {
                // In flash-only mode a non-flash item is skipped, and a flash item is rebuilt with
                // flash on, screen off and no repeat; otherwise each item is rebuilt with its own
                // flash, screen and repeat values.
                if (isFlash) {
                    if (!item.isFlash()) {
                        continue;
                    }
                    item = new FlashItem(item, true, false, null);
                } else {
                    item = new FlashItem(item, item.getFlash(), item.getScreen(), item.getRepeat());
                }
                items.add(item);
            }
        }

        // Fallback when nothing qualified: the matched service's item is used even if it is not
        // applicable to the current selection, and flash and screen are recomputed from the flags.
        if (items.isEmpty() && service != null) {
            ActivatedType activatedType = service.getCurrentActivatedType();
            FlashItem item = activatedType.getFlashItem(service);
            if (item != null) {
                FlashType serviceType = service.flashType;

                boolean isTorchUnder = item.getActivatedType() == ActivatedType.ScreenLight;
                // Trace with flags 3, a type that is not screen-only and an item that is screen
                // but not flash and not ScreenLight: flash comes out true through the last clause,
                // and screen false because isFlash is set. With flags 2 the same item gives flash
                // false and screen true.
                boolean flash = (!serviceType.isScreenOnly() && !isTorchUnder && (item.isFlash() || !item.isScreen() || isScreen && isFlash && item.isScreen()));


                // A screen-only type or a ScreenLight item always gets screen on and, by the line
                // above, flash off.
                boolean screen = (serviceType.isScreenOnly() || isTorchUnder || !isFlash && item.isScreen());
                item = new FlashItem(item, flash, screen, item.getRepeat());
                items.add(item);
            }
        }

        // Callers get null, never an empty list.
        if (items.isEmpty()) {
            return null;
        } else {
            return items;
        }
    }

    /**
     * Every service whose active item's id equals search is renamed, so several matching services
     * each repeat the steps below.
     */
    public final void renameKey(long search, String newName) {
        Iterator iter = activeItems.iterator();
        while (iter.hasNext()) {
            FlashService service = (FlashService) iter.next();
            BaseKey key = service.getActiveItem();
            Long keyIdEquals = null;
            Long keyId = null;
            if (key != null) {
                keyId = key.getId();
            }
            // A service with no active item, or with a null id, is skipped.
            if (keyId != null) {
                keyIdEquals = keyId.longValue();
            }
            if (keyIdEquals != null && search == keyIdEquals) {
                ActivatedItem item = service.getActiveItem();
                if (item != null) {
                    item.setName(newName);

                    // The service's pending flash items take the same name so they stay in step
                    // with the active item.
                    List pendingList = service.flashItems;
                    if (pendingList != null) {

                        Iterator i = pendingList.iterator();
                        while (i.hasNext()) {
                            FlashItem flashItem = (FlashItem) i.next();
                            flashItem.setName(newName);
                        }
                    }

                    // The notification is rebuilt only while the LED is open or the screen is on
                    // for the active type.
                    if (service.isLedOpen() || service.isScreenOn(service.getActiveType())) {
                        service.updateNotification(service.getContext(), service.isActive());
                    }

                    service.onActivatedTypeChanged(item.getActivatedType());

                    // The new key is posted to keyRenames before it is made the current preset.
                    BaseKey renamedKey = new BaseKey(Long.valueOf(search), newName);

                    FlashService.keyRenames.post(renamedKey);
                    // The renamed key is the current preset now: its observers (drawer row) follow.
                    FlashService.setCurrentPreset(renamedKey);
                }
            }
        }
    }
}
