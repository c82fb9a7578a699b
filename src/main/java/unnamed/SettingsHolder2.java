package unnamed;

/**
 * Slots of bound views, filled in by the screens that bind them; the no-argument constructor
 * leaves every field null.
 */
public final class SettingsHolder2 {
    public Object adRequest;
    public Object appInfo;
    public Object clock;
    public Object config;
    public Object dispatcher;
    public Object logger;
    public Object network;
    public Object scheduler;
    public Object storage;
    public Object timeSource;

    public SettingsHolder2() {
    }
}
