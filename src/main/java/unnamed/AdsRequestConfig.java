/*
 * Wraps a generated protobuf-lite message in the library's builder base and adds nothing.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsRequestConfig extends GeneratedMessageLite.Builder {

    public AdsRequestConfig(GeneratedMessageLite outer) {
        super(outer);
    }
}
