/*
 * A generated-style message holding a name, version, title, subtitle and description. The strings
 * start empty and version starts at zero, and one default instance is registered with the base
 * class in the static initializer.
 */
package unnamed;

public final class ScreenSettingsMessage extends EditorHost2 {
    private static final ScreenSettingsMessage defaultInstance;
    private int bitField0_;
    private String name_ = "";
    private int version_;
    private String title_ = "";
    private String subtitle_ = "";
    private String description_ = "";

    public static ScreenSettingsMessage getDefaultInstance() {
        return defaultInstance;
    }

    static {
        ScreenSettingsMessage message = new ScreenSettingsMessage();
        defaultInstance = message;
        EditorHost2.o(ScreenSettingsMessage.class, message);
    }

    @Override
    public final Object s(int method) {
        // Same dispatch scheme on method minus one, with an extra case 6 that returns
        // EditorHost2.m for this class. Unknown values return null here rather than throwing.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] tmp = {"", "", "", "", "", ""};
                return new RawMessageInfo2(defaultInstance, "", tmp);
            case 3:
                return new ScreenSettingsMessage();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return EditorHost2.m(ScreenSettingsMessage.class);
            default:
                return null;
        }
    }

    /**
     * Zero unless a parsed or built message set it.
     */
    public final int getVersion() {
        return version_;
    }

    /**
     * Empty string, never null, on the default instance.
     */
    public final String getDescription() {
        return description_;
    }
}
