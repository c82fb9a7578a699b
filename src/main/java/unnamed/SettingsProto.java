/*
 * Protocol-buffer style settings message with two int fields and two nested settings messages. Its
 * generic operations are answered by dynamicMethod against a shared default instance.
 */
package unnamed;

public final class SettingsProto extends GeneratedMessageBase {
    private static final SettingsProto DEFAULT_INSTANCE = new SettingsProto();
    private int zzd;
    private int zze;
    private NestedSettingsMessage zzf;
    private SecondarySettingsMessage zzg;

    static {
        GeneratedMessageBase.registerDefaultInstance(SettingsProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is one-based. 1 gives the byte 1, 3 the layout, 4 a new empty message, 5 a
        // wrapper around the default and 6 the default; other values throw.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The layout's object array has five entries, one of them the shared verifier
                // object.
                return new MessageLayout(DEFAULT_INSTANCE, "", new Object[]{"", "", ContinuationKey.verifier, "", ""});
            case 3:
                return new SettingsProto();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
