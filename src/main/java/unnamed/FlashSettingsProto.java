package unnamed;

public final class FlashSettingsProto extends ProtoMessageBaseV2 {
    private static final FlashSettingsProto DEFAULT_INSTANCE;
    private int flags_;
    private int index_;
    private boolean isEnabled_;
    private long lastToggleTime_;
    private boolean mustReenableOnUnlock_;
    private int mustTriggerBatteryLevel_;
    private int triggerCount_;

    @Override
    public final Object i(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new FlashSettingsProto();
            }
            if (i == 5) {
                return new ProtoDefaultWrapperB(DEFAULT_INSTANCE);
            }
            if (i == 6) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
    }

    static {
        FlashSettingsProto flashSettingsProto = new FlashSettingsProto();
        DEFAULT_INSTANCE = flashSettingsProto;
        ProtoMessageBaseV2.f(FlashSettingsProto.class, flashSettingsProto);
    }
}
