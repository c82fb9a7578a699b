/*
 * Adds to FlashScreenItemSource an accessor for the FlashScreensItem.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItem;

public interface FlashScreenSource extends FlashScreenItemSource {
    FlashScreensItem getScreensItem();
}
