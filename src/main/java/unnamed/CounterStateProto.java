/*
 * Protobuf-lite style message with three int fields and a shared default instance that the static
 * block creates and registers through GeneratedMessageBase.k. f answers by number: 1 returns the
 * byte 1, 3 builds RawMessageInfo from the default instance, 4 a new instance, 5 a ProxyHolder
 * around the default, and 6 the default itself. Any other number reaches throw null, which raises
 * NullPointerException.
 */
package unnamed;

public final class CounterStateProto extends GeneratedMessageBase {
    private static final CounterStateProto DEFAULT_INSTANCE;
    private int count_;
    private int flags_;
    private int index_;

    @Override
    public final Object f(int i) {
        if (i == 1) {
            return (byte) 1;
        }
        if (i != 3) {
            if (i == 4) {
                return new CounterStateProto();
            }
            if (i == 5) {
                return new ProxyHolder(DEFAULT_INSTANCE);
            }
            if (i == 6) {
                return DEFAULT_INSTANCE;
            }
            throw null;
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", MultiTypeHelper.KIND_14, "", MultiTypeHelper.KIND_8});
    }

    static {
        CounterStateProto counterStateProto = new CounterStateProto();
        DEFAULT_INSTANCE = counterStateProto;
        GeneratedMessageBase.k(CounterStateProto.class, counterStateProto);
    }
}
