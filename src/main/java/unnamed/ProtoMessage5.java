/*
 * Protobuf-lite style message holding one repeated field list. A shared default instance is
 * registered when the class loads. dispatch returns the schema info, a new message, a builder, the
 * default or a parser, depending on the code it is given.
 */
package unnamed;

import java.util.List;

public final class ProtoMessage5 extends EditorHost2 {
    private static final ProtoMessage5 DEFAULT_INSTANCE = new ProtoMessage5();
    /**
     * Starts as the shared empty list, so getFieldsCount returns 0 until the list is replaced.
     */
    private ProtoList2 fields = EmptyProtoList.EMPTY;

    static {
        EditorHost2.registerDefaultInstance(ProtoMessage5.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Returns the object requested by the given method code.
    @Override
    public final Object dispatch(int i) {
        // Codes are shifted down by one: 3 gives schema info, 4 a new empty message, 5 a builder
        // on the default, 6 the default instance, and 7 a parser. Any other code returns null.
        int i2 = i - 1;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        if (i2 != 6) {
                            return null;
                        }
                        return EditorHost2.newParser(ProtoMessage5.class);
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoMessage5Builder(DEFAULT_INSTANCE);
            }
            return new ProtoMessage5();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", FieldEntry.class});
    }

    public final List getFieldsList() {
        return this.fields;
    }

    public final int getFieldsCount() {
        return this.fields.size();
    }
}
