/*
 * Protobuf-lite builder that starts from the message instance given to its constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ViewHolderWrapper extends GeneratedMessageLite.Builder {

    public ViewHolderWrapper(GeneratedMessageLite owner) {
        super(owner);
    }

}
