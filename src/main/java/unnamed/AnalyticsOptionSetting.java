package unnamed;

/** The ads-personalization consent switch (key pref_analytics_ads_personalization, on by default). */
public abstract class AnalyticsOptionSetting {
    public static final LazyValue setting = new LazyValue(new DefaultSettingsFactory((byte) 5));
}
