/*
 * Builder subclass for a lite protocol buffer message that passes the given message straight to
 * the library's builder constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class SdkOptionsWrapper extends GeneratedMessageLite.Builder {
    public SdkOptionsWrapper(GeneratedMessageLite base) {
        super(base);
    }
}
