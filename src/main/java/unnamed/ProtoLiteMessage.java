/*
 * A message type with a single list field. Its one default instance is built and registered with
 * GeneratedMessageBase when the class loads, and dynamicMethod answers numbered requests about it.
 */
package unnamed;

public final class ProtoLiteMessage extends GeneratedMessageBase {
    private static final ProtoLiteMessage DEFAULT_INSTANCE;
    private ProtoList fieldList = ProtoArrayList.EMPTY;

    static {
        ProtoLiteMessage protoLiteMessage = new ProtoLiteMessage();
        DEFAULT_INSTANCE = protoLiteMessage;
        GeneratedMessageBase.registerDefaultInstance(ProtoLiteMessage.class, protoLiteMessage);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Works on method - 1. Method 1 returns byte 1, 3 the RawMessageInfo, 4 a fresh instance,
        // 5 an AdSdkSettingsWrapper over the default, and 6 the default itself; 2 and any other
        // value throw.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index == 3) {
                    return new ProtoLiteMessage();
                }
                if (index != 4) {
                    if (index != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", MultiTypeHelper.KIND_3});
        }
        return (byte) 1;
    }
}
