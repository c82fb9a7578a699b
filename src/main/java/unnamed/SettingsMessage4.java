/*
 * A message type with three int fields whose dispatch answers numbered requests. It can return an
 * initialized flag, a RawMessageInfo describing the fields, a fresh instance, a builder wrapper
 * around the default, or the default itself. The shared default is created once in the static
 * initializer.
 */
package unnamed;

public final class SettingsMessage4 extends GeneratedMessageBase {
    private static final SettingsMessage4 DEFAULT_INSTANCE;
    // Field names are resolved reflectively from the message info strings
    private int zzd;
    private int zze;
    private int zzf;

    @Override
    public final Object dispatch(int method) {
        // Codes are shifted down by one before the switch, so code 1 returns the byte 1 and code 6
        // returns the default instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ContinuationKey.w, "", KeyFactory2.v});
            case 3:
                return new SettingsMessage4();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        // The default is registered under this class as soon as the class initializes.
        SettingsMessage4 defaults = new SettingsMessage4();
        DEFAULT_INSTANCE = defaults;
        GeneratedMessageBase.registerDefault(SettingsMessage4.class, defaults);
    }
}
