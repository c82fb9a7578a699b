/*
 * Applies an activated item to a flash service by calling the setter that matches the item's
 * activated type and passing the save flag through.
 */
package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.Flashlight;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.ScreenLight;
import com.nordavik.flashlight.service.model.SoundActivated;

/**
 * Sets an activated item on the service's handler thread, by its activated type.
 */
public final class SetItemTask implements Runnable {
    public final ActivatedItem item;
    public final FlashService service;
    public final boolean save;
    public final byte tag;

    public SetItemTask(ActivatedItem item, FlashService service, boolean save, byte tag) {
        this.item = item;
        this.service = service;
        this.save = save;
        this.tag = tag;
    }

    @Override
    public final void run() {
        // The item's activated type picks both the cast and the setter, so an item must be of the
        // class its type names or the cast throws; a type with no case here does nothing, and each
        // setter gets null as its second argument.
        switch (item.getActivatedType()) {
            case Flashlight:
                service.setFlashlight((Flashlight) item, null, save);
                break;
            case ScreenLight:
                service.setScreenLight((ScreenLight) item, null, save);
                break;
            case Interval:
                service.setLight((Light) item, null, save);
                break;
            case Sound:
                service.setSoundActivatedItem((SoundActivated) item, null, save);
                break;
        }
    }
}
