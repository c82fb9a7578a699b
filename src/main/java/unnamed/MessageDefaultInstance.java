/*
 * A protobuf-lite message with one shared default instance, which is created and passed to
 * GeneratedMessageBase.k when the class loads. f answers the base class's numeric requests with a
 * byte 1, an i55 built from the default instance, a new instance, an AdSdkSettingsWrapper, or the
 * default instance itself.
 */
package unnamed;

public final class MessageDefaultInstance extends GeneratedMessageBase {
  private static final MessageDefaultInstance DEFAULT_INSTANCE;

  static {
    // DEFAULT_INSTANCE is assigned before anything reads it, because f's cases 2, 4 and 5 return
    // or wrap it.
    MessageDefaultInstance defaultInstance = new MessageDefaultInstance();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.k(MessageDefaultInstance.class, defaultInstance);
  }

  @Override
  public final Object f(int methodToInvoke) {
    // The codes are shifted down by one, so methodToInvoke 4 reaches case 3 and returns a new
    // empty message. Code 2 and any code outside 1 to 6 reach the default branch.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        Object[] objects = new Object[]{"", "", KeyFactory2.z, "", "", "", ValueFactory.A, "", ValueFactory.z, "", KeyFactory2.y};
        final MessageDefaultInstance lite = DEFAULT_INSTANCE;
        return new i55(lite, "", objects);
      case 3:
        return new MessageDefaultInstance();
      case 4:
        return new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        throw null;
    }
  }

  private int flags;
  private int hashCode;
  private int serializedSize;
  private int unknownFields;
  private int version;
  private boolean initialized;
  private boolean memoized;
}
