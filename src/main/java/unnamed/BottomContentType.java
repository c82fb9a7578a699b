package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import java.util.Arrays;
import java.util.List;

/**
 * The panels below a mode page, one tab each: the slide navigator, the colours, the slideshow
 * settings, the interval seek bars and the sound seek bars.
 */
public enum BottomContentType {
    FlashScreenNavigation(R.drawable.ic_flash_screen),
    ColorSummary(R.drawable.ic_fill_color),
    SlideShowAndMotion(R.drawable.ic_repeat),
    IntervalSeekBars(R.drawable.ic_frequency),
    SoundSeekBars(R.drawable.ic_sensitivity);

    public final int iconRes;

    BottomContentType(int iconRes) {
        this.iconRes = iconRes;
    }

    public static List<BottomContentType> getEntries() {
        return Arrays.asList(values());
    }

    public Fragment newFragment() {
        switch (this) {
            case FlashScreenNavigation:
                return new FlashScreensItemNavFragment();
            case ColorSummary:
                return new ColorSummaryFragment();
            case SlideShowAndMotion:
                return new FlashRepeatPagerFragment();
            case IntervalSeekBars:
                return new SeekBarHost();
            default:
                return new SoundActivatedFragment3();
        }
    }
}
