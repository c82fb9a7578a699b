/*
 * Protobuf-lite style message with a type code, name, enabled flag and item list; bits 1, 2 and 4
 * of bitField record whether type code, name and items are present. dynamicMethod answers the base
 * class's numbered requests, and one shared default instance is registered when the class loads.
 */
package unnamed;

public final class ConfigMessage2 extends EditorHost2 {
    private int bitField;
    private int typeCode;
    private String name = "";
    private boolean enabled;
    private ProtoList2 items = EmptyProtoList.EMPTY;

    /**
     * Maps type codes 0 to 6 onto 1 to 7 and anything else to 0, which is then returned as 1; code
     * 4 gives 5, while 0 and 9 both give 1.
     */
    public int getTypeNumber() {
        int numericType;

        switch (typeCode) {
            case 0: numericType = 1; break;
            case 1: numericType = 2; break;
            case 2: numericType = 3; break;
            case 3: numericType = 4; break;
            case 4: numericType = 5; break;
            case 5: numericType = 6; break;
            case 6: numericType = 7; break;
            default: numericType = 0;
        }

        return (numericType == 0) ? 1 : numericType;
    }

    @Override
    public final Object dynamicMethod(int operation) {
        // Operation numbers start at 1, so operation 1 is case 0; operations outside 1 to 7 return
        // null.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Six metadata entries, TypeCodeVerifier third, passed with the default instance
                // into the message info.
                Object[] meta = new Object[] {"", "", TypeCodeVerifier.INSTANCE, "", "", ""};
                RawMessageInfo2 raw = new RawMessageInfo2(DEFAULT_INSTANCE, "", meta);
                return raw;
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.createParser(ConfigMessage2.class);
            default:
                return null;
        }
    }

    public final boolean hasTypeCode() {
        return (bitField & 1) != 0;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasItems() {
        return (bitField & 4) != 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasName() {
        return (bitField & 2) != 0;
    }

    public final int getItemCount() {
        return items.size();
    }

    public final ProtoList2 getItems() {
        return items;
    }

    /**
     * Singleton reference shared by all instances.
     */
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registered once at class load, so every getDefaultInstance call returns this same
        // object.
        DEFAULT_INSTANCE = new ConfigMessage2();
        EditorHost2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }
}
