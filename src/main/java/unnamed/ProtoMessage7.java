package unnamed;

public final class ProtoMessage7 extends ProtoMessageBaseV2 {
    private static final ProtoMessage7 defaultInstance;
    private int zzd;
    private int zzf;
    private ListIterable zze;
    private String zzg;

    static {
        ProtoMessage7 instance = new ProtoMessage7();
        defaultInstance = instance;
        ProtoMessageBaseV2.registerDefault(ProtoMessage7.class, instance);
    }

    public ProtoMessage7() {
        this.zze = ProtoArrayList.EMPTY;
        this.zzg = "";
    }

    @Override
    public final Object dispatchMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessage7();
            case 4:
                return new MessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            default:
                throw null;
        }
    }
}
