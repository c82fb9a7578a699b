/*
 * Protobuf-lite message builder that only passes its starting message to the base builder.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class AdsSdkWrapper3 extends GeneratedMessageLite.Builder
{
  public AdsSdkWrapper3(GeneratedMessageLite obj)
  {
    super(obj);
  }
}
