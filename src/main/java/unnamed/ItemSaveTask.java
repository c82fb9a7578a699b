package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;

/**
 * Runs on the flash service (tag 1): an item saved from the editor becomes the service's item of
 * its mode, as a pasted item does.
 */
public final class ItemSaveTask implements Runnable {
    public final ActivatedItem item;
    public final FlashService service;
    public final boolean apply;
    public final byte tag;

    public ItemSaveTask(ActivatedItem item, FlashService service, boolean apply, byte tag) {
        this.item = item;
        this.service = service;
        this.apply = apply;
        this.tag = tag;
    }

    @Override
    public void run() {
        FlashService.addActivatedItem(service, item);
    }
}
