/*
 * A protobuf message built on ProtoMessageBaseV2 with a presence bit field, a ProtoTimeout config
 * and a long timestamp. The static block registers its default instance, and dispatch answers
 * runtime requests by number.
 */
package unnamed;

public final class ScheduleMessage extends ProtoMessageBaseV2 {
    private static final ScheduleMessage DEFAULT_INSTANCE = new ScheduleMessage();
    private int bitField0;
    private ProtoTimeout config;
    private long timestamp;

    static {
        ProtoMessageBaseV2.registerDefault(ScheduleMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatch(int method) {
        // One is subtracted first. So method 1 reports initialized (1), 3 builds message info, 4
        // creates a new instance, 5 creates a ProtoDefaultWrapperB builder and 6 returns the
        // default. Method 2 and all other values reach throw null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScheduleMessage();
            case 4:
                return new ProtoDefaultWrapperB(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
