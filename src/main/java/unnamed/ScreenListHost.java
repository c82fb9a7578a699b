package unnamed;

import com.nordavik.flashlight.dialog.ImportDialog;

/** The item editor as its lists and its import dialog see it. */
public interface ScreenListHost extends ScreenHost, ImportDialog.ImportHandler {
}
