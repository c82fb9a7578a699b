/*
 * Passes a FlashScreensType tab, its model list and owning fragment straight to ScreenGroupEntry.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.List;

public final class FlashScreensSource extends ScreenGroupEntry{
    public FlashScreensSource(FlashScreensType tab, List models, ActivatedItemEditFragment owner) {
        super(tab, models, owner);
    }
}
