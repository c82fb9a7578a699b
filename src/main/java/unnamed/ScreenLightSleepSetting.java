package unnamed;

/** Minutes before the screen light lets the display sleep (key pref_screen_light_display_sleep, 5 by default). */
public abstract class ScreenLightSleepSetting {
    public static final LazyValue setting = new LazyValue(new DefaultSettingsFactory((byte) 13));
}
