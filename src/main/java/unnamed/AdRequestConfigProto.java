/*
 * Protobuf-lite message with two int codes and a presence bit field. Its one shared default
 * instance is registered with EditorHost2 when the class loads. The getters turn the raw codes
 * through AccessibilityText.forNumber and report a result of 0 as 1, so they never return 0.
 */
package unnamed;

public final class AdRequestConfigProto extends EditorHost2 {
    private static final AdRequestConfigProto DEFAULT_INSTANCE;
    private int bitField0;
    private int typeCode;
    private int formatCode;

    static {
        AdRequestConfigProto adRequestConfigProto = new AdRequestConfigProto();
        DEFAULT_INSTANCE = adRequestConfigProto;
        EditorHost2.registerDefaultInstance(AdRequestConfigProto.class, adRequestConfigProto);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // The argument is shifted down by one. 3 gives the layout info, 4 a fresh empty message, 5
        // a builder over the default, 6 the default itself and 7 a parser. Any other value returns
        // null; for example, i = 5 gives method 4 and a new MessageBuilder.
        int method = i - 1;
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    if (method != 5) {
                        if (method != 6) {
                            return null;
                        }
                        return EditorHost2.newParser(AdRequestConfigProto.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            return new AdRequestConfigProto();
        }
        // Message layout description used by the runtime.
        Object[] objects = new Object[5];
        objects[0] = "";
        objects[1] = "";
        FieldInfos fieldInfos = FieldInfos.INSTANCE;
        objects[2] = fieldInfos;
        objects[3] = "";
        objects[4] = fieldInfos;
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
    }

    public final int getType() {
        int type = AccessibilityText.forNumber(this.typeCode);
        return type == 0 ? 1 : type;
    }

    public final int getFormat() {
        int format = AccessibilityText.forNumber(this.formatCode);
        return format == 0 ? 1 : format;
    }
}
