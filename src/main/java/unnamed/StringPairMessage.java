/*
 * Message with name and description strings, both starting empty; dynamicMethod serves its schema,
 * instances, builder and parser by number, and the class registers its default instance on load.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class StringPairMessage extends EditorHost2 {
    private static final StringPairMessage defaultInstance = new StringPairMessage();
    private int bitField;
    private String name = "";
    private String description = "";

    @Override
    public final Object dynamicMethod(int i) {
        Object[] objArr;
        // Codes are 1-based: 3 gives the message info, 4 a new message, 5 a builder, 6 the
        // default, 7 the parser; any other code returns null.
        int methodToInvoke = i - 1;
        if (methodToInvoke != 2) {
            if (methodToInvoke != 3) {
                if (methodToInvoke == 4) {
                    return new StringPairMessageBuilder(defaultInstance);
                }
                if (methodToInvoke != 5) {
                    if (methodToInvoke != 6) {
                        return null;
                    }
                    return EditorHost2.parserFor(StringPairMessage.class);
                }
                return defaultInstance;
            }
            return new StringPairMessage();
        }
        objArr = new Object[]{"", "", ""};
        return new RawMessageInfo2(defaultInstance, "", objArr);
    }

    public final String getName() {
        return this.name;
    }

    static {
        EditorHost2.registerDefaultInstance(StringPairMessage.class, defaultInstance);
    }
}
