package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.SlideshowMode;

/**
 * Slideshow hosts supply the screens item and, while editing it, its style, and accept cycle and
 * mode changes.
 */
public interface SlideshowView extends RefreshableHost {
    FlashScreensItem getScreensItem();

    ScreenStyle getStyle();

    boolean setSlideshowCycles(Integer cycles);

    void setSlideshowMode2(SlideshowMode slideshowMode);

    default void prepareChange() {
    }
}
