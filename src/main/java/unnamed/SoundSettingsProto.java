/*
 * Protobuf-lite style message for sound settings, whose default instance the static block creates
 * and registers through GeneratedMessageBase.k. f answers by number: 1 returns the byte 1, 3 a
 * RawMessageInfo built from the default instance and a field-description array, 4 a new instance,
 * 5 a ProxyHolder around the default, and 6 the default. Any other number reaches throw null and
 * raises NullPointerException.
 */
package unnamed;

public final class SoundSettingsProto extends GeneratedMessageBase {
    private static final SoundSettingsProto DEFAULT_INSTANCE;
    private int flags_;
    private boolean isEnabled_;
    private int level_;
    private boolean mustReenableOnUnlock_;
    private int triggerMode_;

    static {
        SoundSettingsProto soundSettingsProto = new SoundSettingsProto();
        DEFAULT_INSTANCE = soundSettingsProto;
        GeneratedMessageBase.k(SoundSettingsProto.class, soundSettingsProto);
    }

    @Override
    public final Object f(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new SoundSettingsProto();
            }
            if (i == 5) {
                return new ProxyHolder(DEFAULT_INSTANCE);
            }
            if (i == 6) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", MultiTypeHelper.KIND_5, "", TagDispatcher.TAG_5, "", ""});
    }
}
