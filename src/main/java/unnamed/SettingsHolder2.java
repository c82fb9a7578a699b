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
    // Slots of the editors' bindings (arc angles, view box, rotation).
    public Object startInputLayout;
    public Object root;
    public Object toolbar;
    public Object heightText;
    public Object heightLayout;
    public Object widthText;
    public Object widthLayout;
    public Object minXText;
    public Object minXLayout;
    public Object minYText;
    public Object minYLayout;
    public Object angleInputLayout;
    public Object rotation;
    public Object pxEdit;
    public Object pxInputLayout;
    public Object pyEdit;
    public Object pyInputLayout;
    public Object seekBarCcw;
    public Object seekBarCw;

    public SettingsHolder2() {
    }
}
