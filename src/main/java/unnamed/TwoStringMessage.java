/*
 * Protobuf-lite style message with two string fields that default to "". Setting a field also
 * records it in the bit mask zzb. The static initializer registers a default instance.
 * dynamicMethod returns the message info, a new instance, a builder, that default instance or a
 * parser, selected by its argument.
 */
package unnamed;

public final class TwoStringMessage extends EditorHost2 {
    private static final TwoStringMessage DEFAULT_INSTANCE;
    // field names are resolved by name at runtime
    private int zzb;
    private String zzd = "";
    private String zze = "";

    static {
        TwoStringMessage defaultInstance = new TwoStringMessage();
        DEFAULT_INSTANCE = defaultInstance;
        EditorHost2.registerDefaultInstance(TwoStringMessage.class, DEFAULT_INSTANCE);
    }

    public final String getFirstValue() {
        return this.zzd;
    }

    public final void setFirstValue(String str) {
        // Bit 1 marks the first value as set and bit 2 the second; once set, a bit is never
        // cleared by this code.
        this.zzb |= 1;
        this.zzd = str;
    }

    public final String getSecondValue() {
        return this.zze;
    }

    public final void setSecondValue(String str) {
        this.zzb |= 2;
        this.zze = str;
    }

    @Override // unnamed.EditorHost2
    public final Object dynamicMethod(int i) {
        // The switch is on i - 1, so an argument of 3 reaches case 2 and returns the message info,
        // while 7 reaches case 6 and returns the parser. Any other argument returns null.
        switch (i - 1) {
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TwoStringMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return EditorHost2.parserFor(TwoStringMessage.class);
            default:
                return null;
        }
    }
}
