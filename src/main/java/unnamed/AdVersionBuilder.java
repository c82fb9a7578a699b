/*
 * Builder for a protobuf lite message, started from the given message.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdVersionBuilder extends GeneratedMessageLite.Builder {
    public AdVersionBuilder(GeneratedMessageLite source) {
        super(source);
    }
}
