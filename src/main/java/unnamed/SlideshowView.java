package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.SlideshowMode;

/**
 * Slideshow hosts supply the screens item and style and accept mode changes.
 */
public interface SlideshowView extends RefreshableHost {
    FlashScreensItem getScreensItem();

    u4 getStyle();

    boolean isColorAllowed(Integer num);

    void setSlideshowMode2(SlideshowMode slideshowMode);
}
