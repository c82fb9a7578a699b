/*
 * Protobuf lite builder constructed around the message instance it is given.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdWrapper extends GeneratedMessageLite.Builder
{
  public AdWrapper(GeneratedMessageLite params)
  {
    super(params);
  }
}
