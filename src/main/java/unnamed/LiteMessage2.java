/*
 * Protobuf-lite message with one shared default instance, registered when the class loads and
 * returned through dispatchMethod.
 */
package unnamed;

public final class LiteMessage2 extends GeneratedMessageBase
{
  private static final LiteMessage2 DEFAULT_INSTANCE = new LiteMessage2();

  private boolean active;
  private int count;
  private int index;

  // numbered protobuf-lite dispatch: 1 initialized flag, 3 message info, 4 new instance, 5 builder, 6 default instance
  @Override
  public final Object dispatchMethod(int method)
  {
    // Subtracting one lines cases 0, 2, 3, 4 and 5 up with methods 1, 3, 4, 5 and 6. Method 2 and
    // any other value fall through to throw null, which throws NullPointerException.
    switch(method - 1)
    {
      case 0:
        // Returning 1 reports the message as always initialized.
        return (byte) 1;
      case 2:
        Object[] objects = {
            "",
            "",
            EnumValueVerifier.INSTANCE,
            "",
        };
        return new LiteMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new LiteMessage2();
      case 4:
        return new ProxyHolder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        break;
    }
    throw null;
  }

  static
  {
    // Registers the default instance under this class at class load.
    registerDefaultInstance(LiteMessage2.class, DEFAULT_INSTANCE);
  }
}
