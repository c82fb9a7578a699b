/*
 * Defines a message with a settings source field, a metadata field and a one-of payload, answering
 * runtime requests by integer code from a default instance registered at class load. Static
 * helpers obtain a builder and set fields on an existing instance.
 */
package unnamed;

public final class SettingsMessage5 extends ProtoMessageBaseV2 {
    private static final SettingsMessage5 DEFAULT_INSTANCE;
    private int bitField0_;
    private ConfigMessage settingsSource_;
    private ExtraMessage metaData_;
    private Object payload_;
    private int payloadCase_ = 0;

    // Dispatches on the operation code passed in by the message runtime.
    @Override
    public final Object dynamicMethod(int i) {
        // Codes are shifted down by one: 1 returns 1, 3 message info naming the nested message
        // classes, 4 a WrappedSourceHolder comes from case 4, 5 the default; 2 or any other code
        // reaches throw null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoDataV2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", SourceMessage.class, ProtoConfigMessage.class, FlashProtoMessage.class, PayloadMessage.class, "", ExtraEntry.class, ScheduleMessage.class});
            case 3:
                return new SettingsMessage5();
            case 4:
                return new WrappedSourceHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        throw null;
    }

    static {
        SettingsMessage5 defaultInstance = new SettingsMessage5();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBaseV2.registerDefaultInstance(SettingsMessage5.class, defaultInstance);
    }

    public static WrappedSourceHolder newBuilder() {
        // Returns the default instance's new builder cast to WrappedSourceHolder.
        return (WrappedSourceHolder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static void setPayload(SettingsMessage5 settingsMessage5, PayloadMessage payloadMessage) {
        // Sets payloadCase_ to 5 so the one-of is tagged as holding a PayloadMessage; no null
        // check is made and bitField0_ is not touched.
        settingsMessage5.payload_ = payloadMessage;
        settingsMessage5.payloadCase_ = 5;
    }

    /**
     * Stores into settingsSource_, not metaData_, and sets presence bit 1 in bitField0_; a null
     * argument throws NullPointerException before anything is written.
     */
    public static void setMetaData(SettingsMessage5 settingsMessage5, ConfigMessage configMessage) {
        configMessage.getClass();
        settingsMessage5.settingsSource_ = configMessage;
        settingsMessage5.bitField0_ |= 1;
    }
}
