package unnamed;

/** The ads-personalization consent switch, as the consent hand-over reads it. */
public abstract class fs2 {
    public static final LazyValue a = AnalyticsOptionSetting.setting;
}
