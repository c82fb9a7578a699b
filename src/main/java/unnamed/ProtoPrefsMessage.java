/*
 * Protobuf-lite style message with a nested message, a list, a label and several int fields plus
 * presence bits; its default instance is registered once, when the class loads.
 */
package unnamed;

public final class ProtoPrefsMessage extends GeneratedMessageBase {
    private static final ProtoPrefsMessage DEFAULT_INSTANCE;
    private SettingsMessage6 nested;
    private ProtoList tags;
    private String label;
    private int mode, interval, level, count, bitField0;

    public ProtoPrefsMessage() {
        // Every new instance gets non-null defaults for the list and the label.
        this.tags = ProtoLists.EMPTY;
        this.label = "";
    }

    static {
        ProtoPrefsMessage defaultInstance = new ProtoPrefsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoPrefsMessage.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int which) {
        // which is shifted down by one: which 1 returns byte 1, 3 returns the schema info with its
        // verifier objects, 4 a new empty message, 5 a ProxyHolder around the default instance,
        // and 6 the default instance itself.
        int index = which - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        } else {
                            return DEFAULT_INSTANCE;
                        }
                    } else {
                        return new ProxyHolder(DEFAULT_INSTANCE);
                    }
                } else {
                    return new ProtoPrefsMessage();
                }
            } else {
                Object[] schemaObjects = new Object[]{"", "", "", SharedObjects.primaryVerifier, "", SharedObjects.secondaryVerifier, "", VerifierHolder.primaryVerifier, "", VerifierHolder.secondaryVerifier, "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", schemaObjects);
            }
        } else {
            return (byte) 1;
        }
    }
}
