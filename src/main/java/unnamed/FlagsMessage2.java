/*
 * A protobuf lite message with a presence bit field and two boolean flags. The static block
 * registers its default instance, and dynamicMethod serves the runtime's requests.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlagsMessage2 extends GeneratedMessageLite {
    private static final FlagsMessage2 DEFAULT_INSTANCE = new FlagsMessage2();
    private int bitField0;
    private boolean enabledFlag;
    private boolean lockedFlag;

    static {
        GeneratedMessageLite.registerDefaultInstance(FlagsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // 0 reports initialized (1), 2 builds message info, 3 creates a new instance, 4 creates a
        // ProxyHolder builder over the default and 5 returns the default. Ordinals 1, 6 and others
        // hit throw null, a NullPointerException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new FlagsMessage2();
            case 4:
                return new ProxyHolder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
