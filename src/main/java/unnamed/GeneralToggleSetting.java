package unnamed;

/** The analytics-storage consent switch (key pref_analytics_storage, on by default). */
public abstract class GeneralToggleSetting {
    public static final LazyValue setting = new LazyValue(new DefaultSettingsFactory((byte) 7));
}
