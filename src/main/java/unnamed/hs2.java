package unnamed;

/** The analytics-storage consent switch, as the consent hand-over reads it. */
public abstract class hs2 {
    public static final LazyValue a = GeneralToggleSetting.setting;
}
