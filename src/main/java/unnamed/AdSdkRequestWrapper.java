/*
 * Builder that starts from the given protobuf-lite message by handing it to the base Builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdSdkRequestWrapper extends GeneratedMessageLite.Builder {
    public AdSdkRequestWrapper(GeneratedMessageLite request) {
        super(request);
    }
}
