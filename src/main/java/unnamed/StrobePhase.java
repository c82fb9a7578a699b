package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

/**
 * One on or off phase of a strobe pass: how long it lasts and what the screen shows.
 */
public final class StrobePhase {
    public long durationNanos;
    public FlashScreen flashScreen;

    public StrobePhase(long durationNanos, FlashScreen flashScreen) {
        this.durationNanos = durationNanos;
        this.flashScreen = flashScreen;
    }

    /**
     * An empty phase: no time and no screen.
     */
    public StrobePhase(byte tag) {
    }
}
