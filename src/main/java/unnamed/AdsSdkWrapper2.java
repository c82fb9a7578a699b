/*
 * Protobuf lite builder whose only work is handing its message to the GeneratedMessageLite.Builder
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsSdkWrapper2 extends GeneratedMessageLite.Builder {
    public AdsSdkWrapper2(GeneratedMessageLite delegate) {
        super(delegate);
    }
}
