/*
 * A protobuf GeneratedMessageLite.Builder that adds nothing beyond passing the given message to
 * the base constructor.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdSdkSettingsWrapper extends GeneratedMessageLite.Builder {
  public AdSdkSettingsWrapper(GeneratedMessageLite generatedSdkUtils) {
    super(generatedSdkUtils);
  }
}
