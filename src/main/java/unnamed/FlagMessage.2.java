/*
 * Defines a message type with one settings field whose runtime hooks are answered by integer code,
 * using one default instance registered at class load.
 */
package unnamed;

public final class FlagMessage extends GeneratedMessageBase {
    private static final FlagMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private ProtoEmptyMessage settings_;

    // Dispatches on the operation code passed in by the message runtime.
    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: 1 returns 1, 3 message info, 4 a new instance, 5 an
        // AdSdkSettingsWrapper over the default, 6 the default itself; 2 or any other code reaches
        // throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new FlagMessage();
            case 4:
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        FlagMessage defaultInstance = new FlagMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(FlagMessage.class, defaultInstance);
    }
}
