/*
 * Callback for choosing a flash screen, with a title and dismissal, extending Monitor.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

public interface FlashScreenCallback extends Monitor {
    void onFlashScreenSelected(boolean changed, Integer numCols, FlashScreen screen, ScreenSettings screenSettings);

    String getTitle();

    void dismiss();
}
