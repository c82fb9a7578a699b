package unnamed;

import com.nordavik.flashlight.service.model.CompositeItem;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.SoundActivated;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the flash hold of a saved preset (tag 0) or shortcut (tag 1) to the value typed on the
 * sound page; an item without sound-activated settings is left as it is.
 */
public final class HoldCallback implements Function1 {
    public final Long flashHold;
    public final byte tag;

    public HoldCallback(Long flashHold, byte tag) {
        this.flashHold = flashHold;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object arg) {
        CompositeItem item = (FlashItem) arg;
        SoundActivated soundActivated = item.getSoundActivated();
        if (soundActivated != null) {
            soundActivated.setFlashHold(flashHold);
        }
        return Unit.INSTANCE;
    }
}
