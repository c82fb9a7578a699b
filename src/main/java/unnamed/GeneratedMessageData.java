/*
 * Lite protocol buffer message with two bit fields and two nested message fields; its one default
 * instance is created and registered when the class loads, and dynamicMethod answers the base
 * class's numbered queries.
 */
package unnamed;

public final class GeneratedMessageData extends GeneratedMessageBase {
    private int bitField0;
    private int bitField1;
    private DetailMessage fieldInfo;
    private ExtraMessage otherFieldInfo;
    private static final GeneratedMessageData DEFAULT_INSTANCE;

    @Override
    public final Object dynamicMethod(int method) {
        // Method numbers are shifted by one: 1 returns the byte 1, 3 the schema info, 4 a new
        // empty instance, 5 a wrapper around the default instance, and 6 the default instance
        // itself.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        // Any other number, such as 2, ends in a NullPointerException from throw
                        // null.
                        throw null;
                    } else {
                        return new ProxyHolder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new GeneratedMessageData();
                }
            } else {
                Object[] objArr = {"", "", MultiTypeHelper.KIND_4, "", ""};
                GeneratedMessageData generatedMessageData = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(generatedMessageData, "", objArr);
            }
        } else {
            return (byte) 1;
        }
    }

    static {
        GeneratedMessageData generatedMessageData = new GeneratedMessageData();
        DEFAULT_INSTANCE = generatedMessageData;
        GeneratedMessageBase.registerDefaultInstance(GeneratedMessageData.class, generatedMessageData);
    }
}
