/*
 * A message type with one shared default instance, registered with EditorHost2 when the class
 * loads. On request, dynamicMethod returns its schema info, a new instance, a builder, the default
 * instance or a parser.
 */
package unnamed;

public final class EmptyProtoMessage2 extends EditorHost2 {
    private static final EmptyProtoMessage2 DEFAULT_INSTANCE = new EmptyProtoMessage2();
    private int bitField0;
    private boolean flagSet;

    static {
        EditorHost2.registerDefault(EmptyProtoMessage2.class, DEFAULT_INSTANCE);
    }

    public static EmptyProtoMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Codes are shifted down by one. For example, code 4 lands on case 3 and returns a fresh
        // instance, and any code outside 3 to 7 returns null.
        switch (method - 1) {
            case 2:
                Object[] args = new Object[]{"", ""};
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", args);
            case 3:
                return new EmptyProtoMessage2();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.parserFor(EmptyProtoMessage2.class);
            default:
                return null;
        }
    }
}
