package unnamed;

/** Whether the app shows ads (key app_show_ads, on by default); the ads consent switch shows only then. */
public abstract class AnalyticsAvailableSetting {
    public static final LazyValue setting = new LazyValue(new DefaultSettingsFactory((byte) 15));
}
