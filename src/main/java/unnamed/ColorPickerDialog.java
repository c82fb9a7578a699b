package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.dialog.ColorDialog;

/**
 * The "more colours" picker: the app's ColorDialog, opened by TagDispatcher.newColorPickerDialog
 * with a colour and the colour title.
 */
public final class ColorPickerDialog extends ColorDialog {
    public static final Companion Companion = new Companion();

    public final void a1(Bundle args) {
        setArguments(args);
    }

    public static final class Companion {
    }
}
