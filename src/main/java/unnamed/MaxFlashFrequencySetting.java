package unnamed;

/** The maximum flash frequency setting, in hertz. */
public abstract class MaxFlashFrequencySetting {
    public static IntSetting getSetting() {
        return AppPreferences.getInstance().maxFlashFrequency;
    }
}
