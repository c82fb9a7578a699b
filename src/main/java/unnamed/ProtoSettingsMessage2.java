package unnamed;

public final class ProtoSettingsMessage2 extends GeneratedMessageBase {
    private static final ProtoSettingsMessage2 DEFAULT_INSTANCE;
    private int bitField0;
    public ProtoSettingsMessage2(){
        this.name = "";
        this.title = "";
    }
    static {
        ProtoSettingsMessage2 defaultInstance = new ProtoSettingsMessage2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ProtoSettingsMessage2.class, defaultInstance);
    }
    private boolean enabled;
    private boolean visible;
    private boolean ready;
    private boolean active;

    private String name;

    private String title;

    @Override
    public final Object dynamicMethod(int method) {
        int index = method - 1;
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
                    return new ProtoSettingsMessage2();
                }
            } else {
                Object[] schemaObjects = new Object[]{"", "", "", "", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", schemaObjects);
            }
        } else {
            return (byte) 1;
        }
    }
}
