/*
 * Message type that keeps one static default instance, registered with EditorHost2 when the class
 * loads. dispatch maps a method code to the message info, a new instance, a builder, that default
 * instance or a parser.
 */
package unnamed;

public final class SettingsMessage7 extends EditorHost2 {
    private static final SettingsMessage7 DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zzb;
    /**
     * Starts at 1 instead of the int default of 0.
     */
    private int zzd = 1;
    /**
     * Starts as the shared empty list.
     */
    private ProtoList2 zze = EmptyProtoList.EMPTY;

    static {
        SettingsMessage7 settingsMessage7 = new SettingsMessage7();
        DEFAULT_INSTANCE = settingsMessage7;
        EditorHost2.registerDefaultInstance(SettingsMessage7.class, settingsMessage7);
    }

    @Override
    public final Object dispatch(int i) {
        // Codes are offset by one: 3 returns the message info, 4 a new message, 5 a builder, 6 the
        // default instance and 7 the parser; any other code returns null.
        int ordinal = i - 1;
        if (ordinal == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfos.VERIFIER, "", SettingsItem.class});
        } else if (ordinal == 3) {
            return new SettingsMessage7();
        } else {
            if (ordinal == 4) {
                return new SettingsMessage7Builder(DEFAULT_INSTANCE);
            }
            if (ordinal != 5) {
                if (ordinal != 6) {
                    return null;
                }
                return EditorHost2.parserFor(SettingsMessage7.class);
            }
            return DEFAULT_INSTANCE;
        }
    }
}
