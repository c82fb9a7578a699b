/*
 * Protobuf-lite message with a boolean and an int bit field. The static block registers its single
 * default instance, and dynamicMethod dispatches on the MethodToInvoke ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class FlagsMessage extends GeneratedMessageLite {
  private static final FlagsMessage DEFAULT_INSTANCE;

  static {
    FlagsMessage defaultInstance = new FlagsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      FlagsMessage.class, defaultInstance);
  }

  private boolean enabled_;
  private int bits_;

  @Override // com.google.protobuf.GeneratedMessageLite
  public Object dynamicMethod(GeneratedMessageLite.MethodToInvoke x, Object arg0, Object arg1) {
    // Ordinal 0 returns 1, 2 the schema info, 3 a new instance, 4 a builder and 5 the default
    // instance. Ordinals 1 and 6, or any other, reach default.
    switch (x.ordinal()) {
      case 0:
        return (byte) 1;
      case 2:
        return newMessageInfo(
          DEFAULT_INSTANCE, "", new Object[]{
          "",
          ""
        });
      case 3:
        return new FlagsMessage();
      case 4:
        // The AdSdkSettingsWrapper builder starts from the shared default instance.
        return new AdSdkSettingsWrapper(FlagsMessage.DEFAULT_INSTANCE);
      case 5:
        return FlagsMessage.DEFAULT_INSTANCE;
      default:
        throw null;

    }

  }
}
