package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.SoundItem;
import com.nordavik.flashlight.service.model.Strobe;

import java.util.Objects;

/**
 * Merging of repeated items: a strobe or sound item equal to the one before it but for its cycles
 * adds its cycles to it; a slide equal to the one before it is dropped. A lone strobe or sound item
 * left over loses its cycles, as a single item repeats anyway.
 */
public final class MergeRules implements ScreenMerger {
    public final byte kind;

    public MergeRules(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean canMerge(Object previous, Object item) {
        if (previous instanceof Strobe && item instanceof Strobe) {
            Strobe a = (Strobe) previous;
            Strobe b = (Strobe) item;
            return Objects.equals(a.getOnInterval(), b.getOnInterval()) && Objects.equals(a.getOffInterval(), b.getOffInterval());
        }
        if (previous instanceof SoundItem && item instanceof SoundItem) {
            return Objects.equals(((SoundItem) previous).getSoundFlash(), ((SoundItem) item).getSoundFlash());
        }
        return previous instanceof FlashScreen && previous.equals(item);
    }

    @Override
    public void merge(Object previous, Object item) {
        if (previous instanceof Strobe) {
            ((Strobe) previous).setCycles(((Strobe) previous).getEffectiveCycles() + ((Strobe) item).getEffectiveCycles());
        } else if (previous instanceof SoundItem) {
            ((SoundItem) previous).setCycles(((SoundItem) previous).getEffectiveCycles() + ((SoundItem) item).getEffectiveCycles());
        }
    }

    @Override
    public boolean canCollapse(Object item) {
        return (item instanceof Strobe && ((Strobe) item).getCycles() != null)
                || (item instanceof SoundItem && ((SoundItem) item).getCycles() != null);
    }

    @Override
    public void collapse(Object item) {
        if (item instanceof Strobe) {
            ((Strobe) item).setCycles(null);
        } else {
            ((SoundItem) item).setCycles(null);
        }
    }
}
