/*
 * Lite protobuf message with a version number as field 1 and key-value bytes as field 2. Instances
 * come from newBuilder or parseFrom, both driven by the shared default instance. dynamicMethod
 * answers the generic message operations, including lazy creation of one shared parser.
 */
package unnamed;

public final class VersionedKeyValue extends LiteMessage {
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * The defaults, version 0 and empty bytes, are the values an unset field has.
     */
    private int version_ = 0;
    private ByteString2 keyValue_ = ByteString2.EMPTY;

    static {
        LiteMessage.registerDefaultInstance(VersionedKeyValue.class, DEFAULT_INSTANCE);
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public static VersionedKeyValueBuilder newBuilder() {
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString2 byteString2, ExtensionLookup extensionLookup) {
        // Parsing starts from the default instance and uses the given extension lookup for any
        // extensions.
        return (VersionedKeyValue) LiteMessage.parseFromBytes(DEFAULT_INSTANCE, byteString2, extensionLookup);
    }

    public final void setKeyValue(ByteArray keyValue) {
        this.keyValue_ = keyValue;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // methodIndex turns the raw method number into the case index used below.
        int y = EditTextUtils.methodIndex(method);
        switch (y) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldNames = new Object[]{"version_", "keyValue_"};
                VersionedKeyValue versionedKeyValue = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(versionedKeyValue, "", fieldNames);
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read outside the lock and again
                // inside it, so only one parser is stored even when threads race.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final ByteString2 getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
