package unnamed;

public final class LiteProtoMessage extends ProtoMessageBaseV2 {
    private static final LiteProtoMessage DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private String zzf = "";

    static {
        LiteProtoMessage liteProtoMessage = new LiteProtoMessage();
        DEFAULT_INSTANCE = liteProtoMessage;
        ProtoMessageBaseV2.registerDefaultInstance(LiteProtoMessage.class, liteProtoMessage);
    }

    @Override // unnamed.ProtoMessageBaseV2
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TagDispatcher.TAG_2, ""});
            case 3:
                return new LiteProtoMessage();
            case 4:
                return new ProtoDefaultWrapperB(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
