/*
 * Protobuf-lite message with two string fields that start empty and a presence bit field. One
 * default instance is registered when the class loads.
 */
package unnamed;

public final class StringPairProto extends EditorHost2 {
    private static final StringPairProto DEFAULT_INSTANCE;
    private int bitField0;
    private String firstString = "";
    private String secondString = "";

    static {
        StringPairProto stringPairProto = new StringPairProto();
        DEFAULT_INSTANCE = stringPairProto;
        EditorHost2.registerDefaultInstance(StringPairProto.class, stringPairProto);
    }

    @Override
    public final Object dispatchMethod(int i) {
        // After subtracting one, 2 gives the layout info, 3 a new message, 4 a builder over the
        // default, 5 the default and 6 a parser; any other value returns null.
        int method = i - 1;
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    if (method != 5) {
                        if (method != 6) {
                            return null;
                        }
                        return EditorHost2.newParser(StringPairProto.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            return new StringPairProto();
        }
        // Message layout description used by the runtime.
        Object[] objects = {"", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE, "", objects);
    }
}
