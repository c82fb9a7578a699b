/*
 * A protobuf-lite builder that only passes its message to the superclass.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class HandlerWrapper extends GeneratedMessageLite.Builder {
   public HandlerWrapper(GeneratedMessageLite host) {
      super(host);
   }
}
