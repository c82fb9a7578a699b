/*
 * Protobuf-lite style message holding a boolean, a nested ConsentPayload and an int bit field. The
 * static block creates and registers the single default instance, and dynamicMethod answers
 * runtime requests by number.
 */
package unnamed;

public final class ConsentMessage extends GeneratedMessageBase {
  private static final ConsentMessage DEFAULT_INSTANCE;

  static {
    ConsentMessage defaultInstance = new ConsentMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(
      ConsentMessage.class, defaultInstance);
  }

  private boolean enabled_;
  private ConsentPayload payload_;
  private int bits_;

  @Override
  public Object dynamicMethod(int x) {
    // The argument is 1-based. After subtracting one, 0 returns 1, 2 builds the schema info, 3 a
    // new instance, 4 a builder over the default and 5 the default instance. Any other value, such
    // as an input of 2, reaches default.
    switch (x - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageInfo(
          DEFAULT_INSTANCE, "", new Object[]{
          "",
          "",
          ""
        });
      case 3:
        return new ConsentMessage();
      case 4:
        return new MessageBuilder(ConsentMessage.DEFAULT_INSTANCE);
      case 5:
        return ConsentMessage.DEFAULT_INSTANCE;
      default:
        throw null;

    }

  }
}
