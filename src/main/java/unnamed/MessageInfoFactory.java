/*
 * Class registry that, for kind 0, accepts only subclasses of GeneratedMessageBase. For such a
 * class it supplies the message info by asking the class's default instance for dynamic method 3.
 * Any other kind accepts no class, and getService throws IllegalStateException for it.
 */
package unnamed;

public final class MessageInfoFactory implements ClassRegistry {
  public static final MessageInfoFactory INSTANCE = new MessageInfoFactory((byte) 0);
  public final byte kind;

  public MessageInfoFactory(byte kind) {
    this.kind = kind;
  }

  @Override
  public final boolean hasService(Class cls) {
    switch (kind) {
      case 0: {
        return GeneratedMessageBase.class.isAssignableFrom(cls);
      }
      default:
        return false;
    }
  }

  @Override
  public final MessageInfo getService(Class Class) {
    switch (kind) {
      case 0: {
        MessageInfo service = null;
        // The same subclass check as hasService, so only classes it accepts reach the lookup.
        if (!GeneratedMessageBase.class.isAssignableFrom(Class)) {
          SharedFunction.throwUnsupported("Unsupported message type: ".concat(Class.getName()));
        } else {
          try {
            Class asSubclass = Class.asSubclass(GeneratedMessageBase.class);
            // Dynamic method 3 yields the message info.
            Object defaultInstance = GeneratedMessageBase.defaultInstanceFor(asSubclass).dynamicMethod(3);
            service = (MessageInfo)defaultInstance;
          } catch (Exception e) {
            // Any failure while fetching or casting the info goes to failWithCause with the class
            // name attached, and service stays null.
            ErrorLog.failWithCause("Unable to get message info for ".concat(Class.getName()), e);
          }
        }
        return service;
      }
      default:
        throw new IllegalStateException("This should never be called.");
    }
  }
}
