/*
 * Protobuf-style message holding a header, body, config, options, a label and a list of item
 * strings, with a bit in flags for each singular field that has been set. Static setters store a
 * field and set its bit; addItem appends to the item list and copies it first when it is not
 * mutable. newBuilder and dynamicMethod supply builders, new instances and the shared default.
 */
package unnamed;

public final class ProfileMessage extends GeneratedMessageBase {
    private static final ProfileMessage DEFAULT_INSTANCE = new ProfileMessage();
    private int flags;
    private HeaderMessage header;
    private BodyMessage body;
    private DeviceInfo config;
    private OptionsMessage options;
    private String label = "";
    private ProtoList items = ProtoArrayList.EMPTY;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProfileMessage.class, DEFAULT_INSTANCE);
    }

    public static ProfileMessageBuilder newBuilder() {
        return (ProfileMessageBuilder) DEFAULT_INSTANCE
                .createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Code 1 gives the initialized marker 1, 3 the message info, 4 a new message, 5 a
        // ProfileMessageBuilder, 6 the default; 2 and unknown codes throw NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE,
                        "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ProfileMessage();
            case 4:
                return new ProfileMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static void addItem(ProfileMessage profile, String item) {
        // Null items are rejected before the list is touched.
        item.getClass();
        ProtoList list = profile.items;
        // The starting list is the shared EMPTY constant, so it is swapped for a mutable copy with
        // twice the current size as capacity before adding; from a size of 3 that is 3 << 1 = 6.
        if (!((AbstractProtoList) list).isMutable) {
            list = list.mutableCopyWithCapacity(list.size() << 1);
            profile.items = list;
        }
        list.add(item);
    }

    public static void setLabel(ProfileMessage profile, String value) {
        // Presence bits: header 0x1, label 0x2, body 0x4, config 0x8, options 0x10.
        profile.flags |= 0x2;
        profile.label = value;
    }

    public static void setOptions(ProfileMessage profile, OptionsMessage value) {
        profile.options = value;
        profile.flags |= 0x10;
    }

    public static void setConfig(ProfileMessage profile, DeviceInfo value) {
        // Config and body null-check their value; header, options and label store whatever they
        // are given.
        value.getClass();
        profile.config = value;
        profile.flags |= 0x8;
    }

    public static void setHeader(ProfileMessage profile, HeaderMessage value) {
        profile.header = value;
        profile.flags |= 0x1;
    }

    public static void setBody(ProfileMessage profile, BodyMessage value) {
        value.getClass();
        profile.body = value;
        profile.flags |= 0x4;
    }
}
