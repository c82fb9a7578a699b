package unnamed;

import com.nordavik.flashlight.service.model.FlashItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the flash strength of a stored preset's flash item: a favorite's (tag 0) or a toggle
 * widget's (tag 1).
 */
public final class FlashStrengthUpdate implements Function1<Object, Object> {
    public final Double flashStrength;
    public final byte tag;

    public FlashStrengthUpdate(Double flashStrength, byte tag) {
        this.flashStrength = flashStrength;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object item) {
        ((FlashItem) item).getActivatedItem().setFlashStrength(flashStrength);
        return Unit.INSTANCE;
    }
}
