/*
 * Protocol-buffer style message with an int field and one embedded settings message. Its generic
 * operations are answered by dynamicMethod against one shared default instance.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessageBase {
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    private int zzd;
    private EmbeddedSettingsMessage zze;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based. 1 returns the byte 1, 3 the layout built from the default instance,
        // 4 a new empty message, 5 a wrapper around the default and 6 the default itself; other
        // values throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new ProtoMessage3();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
