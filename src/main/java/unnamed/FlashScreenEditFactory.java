package unnamed;

import android.os.Bundle;

import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the slide editor for a screen that lives inside the slide being edited: a cell's screen
 * or the alternate-orientation screen. The editor posts its result under requestKey, with data
 * (the cell index) when given.
 */
public final class FlashScreenEditFactory {
    private FlashScreenEditFactory() {
    }

    public static FlashScreenEditFragment3 create(String requestKey, FlashScreenEditType editType, int dialogId,
            FlashScreen screen, FlashScreensType screensType, Integer data, int defaultFillColor, List templates) {
        Bundle args = new Bundle();
        args.putString("requestKey", requestKey);
        args.putInt("flashScreenEditType", editType.ordinal());
        args.putInt("dialogId", dialogId);
        args.putInt("flashScreenType", screen.getFlashScreenType().ordinal());
        args.putParcelable("flashScreen", screen);
        if (templates != null) {
            args.putParcelableArrayList("templates", new ArrayList<>(templates));
        }
        args.putInt("flashScreensType", screensType.ordinal());
        if (data != null) {
            args.putInt("data", data);
        }
        args.putInt("defaultFillColor", defaultFillColor);
        FlashScreenEditFragment3 fragment = new FlashScreenEditFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    /** The alternate-orientation screen's editor; mask is the caller's default-argument mask. */
    public static FlashScreenEditFragment3 createWithDefaults(String requestKey, int dialogId, FlashScreen screen,
            FlashScreensType screensType, Integer data, int defaultFillColor, List templates, int mask) {
        return create(requestKey, FlashScreenEditType.AlternateFlashScreen, dialogId, screen, screensType, data,
                defaultFillColor, templates);
    }
}
