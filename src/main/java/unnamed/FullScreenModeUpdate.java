package unnamed;

import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FullScreenMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the full-screen mode of a stored preset's flash item: a favorite's (tag 0) or a shortcut's
 * (tag 1); null turns it off.
 */
public final class FullScreenModeUpdate implements Function1<Object, Object> {
    public final FullScreenMode mode;
    public final byte tag;

    public FullScreenModeUpdate(FullScreenMode mode, byte tag) {
        this.mode = mode;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object item) {
        ((FlashItem) item).getActivatedItem().setFullScreenMode(mode);
        return Unit.INSTANCE;
    }
}
