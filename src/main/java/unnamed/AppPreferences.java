package unnamed;

import com.nordavik.flashlight.R;

/**
 * The settings screens' values: the maximum flash frequency in hertz (20 unless chosen) and the
 * minutes before the screen light lets the display sleep.
 */
public final class AppPreferences {
    private static final AppPreferences instance = new AppPreferences();

    public final IntSetting maxFlashFrequency = new IntSetting(R.string.pref_max_flash_frequency, 20);

    public static AppPreferences getInstance() {
        return instance;
    }

    public final int getMaxFlashFrequency() {
        return maxFlashFrequency.getValue();
    }

    public final void setMaxFlashFrequency(int hertz) {
        maxFlashFrequency.setValue(hertz);
    }

    public final Integer getScreenSleepMinutes() {
        return ((IntSetting) ScreenLightSleepSetting.setting.getValue()).getValue();
    }

    public final void setScreenSleepMinutes(int minutes) {
        ((IntSetting) ScreenLightSleepSetting.setting.getValue()).setValue(minutes);
    }
}
