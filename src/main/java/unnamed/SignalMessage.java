/*
 * Message type without fields: dynamicMethod answers the base class's numbered requests and
 * returns AdSdkSettingsWrapper as its builder. Any code it does not handle, including 2 and 7,
 * throws NullPointerException through throw null. The default instance is registered once at class
 * load.
 */
package unnamed;

public final class SignalMessage extends GeneratedMessageBase {

    @Override
    public final Object dynamicMethod(int operation) {
        switch (operation - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                RawMessageInfo raw = new RawMessageInfo(DEFAULT_INSTANCE, "", null);
                return raw;
            }
            case 3: {
                return new SignalMessage();
            }
            case 4: {
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Singleton reference shared by all instances.
     */
    private static final SignalMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SignalMessage();
        GeneratedMessageBase.registerDefaultInstance(SignalMessage.class, DEFAULT_INSTANCE);
    }
}
