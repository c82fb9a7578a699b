/*
 * Message type with an enabled flag, a text string and a list of items, plus a shared default
 * instance. dynamicMethod answers numbered requests for its schema info, a new instance, a
 * builder, the default instance or a parser. A static block creates the default instance and
 * registers it with EditorHost2 when the class loads.
 */
package unnamed;

public final class SettingsMessage extends EditorHost2 {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean enabled;
    private ProtoList2 items;
    private String text = "";

    public SettingsMessage() {
        // Items start as the shared empty list and text starts as an empty string, so neither is
        // ever null in a fresh message.
        this.items = ArrayProtoList.EMPTY;
    }

    @Override // unnamed.EditorHost2
    public final Object dynamicMethod(int i) {
        // The selector is shifted down by one. So i=3 gives the schema info, i=4 a new message,
        // i=5 a builder, i=6 the default instance, i=7 a parser, and any other value gives null.
        int i2 = i - 1;
        switch (i2) {
            case 2:
                Object[] objArr = {"", "", "", StringPairProto.class, ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SettingsMessage();
            case 4:
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.newParser(SettingsMessage.class);
            default:
                return null;
        }
    }

    public final String getText() {
        return this.text;
    }

    static {
        // This runs at class load, so DEFAULT_INSTANCE is set before dynamicMethod can return it
        // or pass it to the builder.
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        EditorHost2.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }
}
