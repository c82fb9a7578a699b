package unnamed;

import com.nordavik.flashlight.service.model.SlideshowMode;

/**
 * A screen that shows a flash-screens item's slideshow settings; the item editor takes the
 * changes into the item it edits.
 */
public interface FlashScreenItemSource {
    default void onDataRefreshed() {
    }

    /** Sets the slideshow cycles; false when they stay as they were. */
    default boolean updateSlideshowCycles(Integer cycles) {
        return false;
    }

    default void setSlideshowMode(SlideshowMode value) {
    }
}
