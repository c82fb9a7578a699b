/*
 * Bare protobuf GeneratedMessageLite.Builder that only forwards its message to the base
 * constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdSdkWrapper extends GeneratedMessageLite.Builder {
  public AdSdkWrapper(GeneratedMessageLite sdk) {
    super(sdk);
  }
}
