/*
 * Supplies Strobe items to the shared flash screen adapter: it creates and copies strobes, reads
 * and replaces the screen of a strobe's on or off interval, and reads and changes its cycles.
 * Clipboard entries are wrapped as ClipboardStrobe and loaded back through the settings. When a
 * strobe, interval or screen is missing, screen reads fall back to a new default for the flash
 * state. Writes answer whether anything changed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import com.nordavik.flashlight.service.model.ClipboardFlashStateContent;
import com.nordavik.flashlight.service.model.ClipboardStrobe;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashState;
import com.nordavik.flashlight.service.model.Strobe;
import com.nordavik.flashlight.service.model.StrobeInterval;

import java.util.List;

/** The strobes of an interval light: each row shows its off and on screens and its cycles. */
public final class StrobeItemsAdapter extends FlashScreenAdapter {
    public StrobeItemsAdapter(List<Strobe> strobes, ActivatedItemEditFragment host, Bundle bundle) {
        super(strobes, host, bundle);
    }

    /** A new strobe: one cycle of a second, half of it on, in the default on and off screens. */
    @Override
    public Object newDefaultScreen() {
        return new Strobe(1000.0d, 50.0d, FlashState.On.makeFlashScreen(), FlashState.Off.makeFlashScreen());
    }

    @Override
    public Object copyScreen(Object item) {
        return new Strobe((Strobe) item);
    }

    @Override
    public void clearScreen(int position, FlashState flashState) {
        Strobe strobe = (Strobe) getItemAt(position);
        // A missing strobe or interval leaves nothing to clear, and the call does nothing.
        StrobeInterval interval = strobe != null ? strobe.getInterval(flashState) : null;
        if (interval != null) {
            interval.clearFlashScreen();
        }
    }

    @Override
    public ClipboardFlashStateContent clipboardItemAt(int position) {
        // The row's strobe is wrapped for the clipboard; loadClipboardItem reads a strobe back
        // from the settings.
        return new ClipboardStrobe((Strobe) getItemAt(position));
    }

    @Override
    public ClipboardFlashStateContent loadClipboardItem() {
        return getSettings().loadStrobe();
    }

    @Override
    public Integer cyclesAt(int position) {
        return ((Strobe) getItemAt(position)).getCycles();
    }

    @Override
    public FlashScreen flashScreenAt(int position, FlashState flashState) {
        Strobe strobe = (Strobe) getItemAt(position);
        StrobeInterval interval = strobe != null ? strobe.getInterval(flashState) : null;
        FlashScreen screen = interval != null ? interval.getFlashScreen() : null;
        // This never returns null: without a stored screen, a new default for that state is made
        // but not stored in the strobe.
        return screen != null ? screen : flashState.makeFlashScreen();
    }

    @Override
    public boolean applyToItem(Parcelable item, FlashState flashState, FlashScreen flashScreen) {
        StrobeInterval interval = ((Strobe) item).getInterval(flashState);
        // The comparison runs before the set, so the answer tells whether the screen differed; the
        // new screen is stored either way, and a null flashScreen would fail on equals.
        boolean changed = !flashScreen.equals(interval.getFlashScreen());
        interval.setFlashScreen(flashScreen);
        return changed;
    }

    @Override
    public boolean updateCycles(int i, Integer cycles) {
        Strobe strobe = (Strobe) this.items.get(i);
        // Equal cycles leave the strobe untouched and answer false; otherwise the new count is
        // stored and true is returned.
        if (Preconditions2.areEqual(strobe.getCycles(), cycles)) {
            return false;
        }
        strobe.setCycles(cycles);
        return true;
    }
}
