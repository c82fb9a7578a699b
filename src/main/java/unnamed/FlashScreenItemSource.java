package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.SlideshowMode;

/**
 * A screen that shows a flash-screens item's slideshow settings; the item editor takes the
 * changes into the item it edits. It is also the host of its light-characteristic panel, which
 * shows the host's item.
 */
public interface FlashScreenItemSource extends RefreshableHost, ActivatedItemProvider, ActivationStatus {
    @Override
    default void refresh() {
    }

    /** An item being edited, whose changes the host's panels follow; null on a mode page. */
    default PendingItem getPendingItem() {
        return null;
    }

    /** The item the host's panels show now. */
    default ActivatedItem getItem() {
        return getActivatedItem();
    }

    @Override
    default boolean isActive() {
        return false;
    }

    default void onDataRefreshed() {
    }

    /** Sets the slideshow cycles; false when they stay as they were. */
    default boolean updateSlideshowCycles(Integer cycles) {
        return false;
    }

    default void setSlideshowMode(SlideshowMode value) {
    }
}
