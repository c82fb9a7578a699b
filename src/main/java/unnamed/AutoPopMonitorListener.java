/*
 * Implements FlashScreenCallback with the fixed title "AutoPopMonitor"; its selection and dismiss
 * handlers are empty, so it reacts to nothing.
 */
package unnamed;

import com.nordavik.flashlight.service.model.FlashScreen;

public final class AutoPopMonitorListener implements FlashScreenCallback {
	public final String getTitle() {
		return "AutoPopMonitor";
	}

	public final void onFlashScreenSelected(boolean selected, Integer position, FlashScreen screen, ScreenSettings settings) {
	}

	public final void dismiss() {
	}
}
