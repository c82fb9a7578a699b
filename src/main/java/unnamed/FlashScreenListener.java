package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.FlashType;

/** Told when an item of a light source was saved from its editor. */
public interface FlashScreenListener {
    void onItemSaved(ActivatedItem item, FlashType type, boolean changed);
}
