package unnamed;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Only forwards the message to the GeneratedMessageLite.Builder constructor.
 */
public final class ViewModelBridge extends GeneratedMessageLite.Builder {
    public ViewModelBridge(GeneratedMessageLite message) {
        super(message);
    }
}
