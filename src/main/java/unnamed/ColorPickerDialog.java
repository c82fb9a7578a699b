package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.dialog.ColorDialog;

/**
 * The "more colours" picker: the app's ColorDialog, opened by TagDispatcher.newColorPickerDialog
 * with a colour and the colour title. It is shown in the page's own fragment manager, and OK hands
 * the colour to that page (an IntConsumer2).
 */
public final class ColorPickerDialog extends ColorDialog {
    public static final Companion Companion = new Companion();

    public final void a1(Bundle args) {
        setArguments(args);
    }

    @Override
    protected ColorSelectionListener getSelectionListener() {
        return getParentFragment() instanceof IntConsumer2 ? (dialogId, color, data) -> ((IntConsumer2) getParentFragment()).accept(color) : null;
    }

    public static final class Companion {
    }
}
