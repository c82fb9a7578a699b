package unnamed;

public final class FlagsMessage extends GeneratedMessageBase {
  private static final FlagsMessage DEFAULT_INSTANCE;

  static {
    FlagsMessage defaultInstance = new FlagsMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(
      FlagsMessage.class, defaultInstance);
  }

  private boolean enabled_;
  private int bits_;

  @Override
  public Object dynamicMethod(int x) {
    switch (x - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageInfo(
          DEFAULT_INSTANCE, "", new Object[]{
          "",
          ""
        });
      case 3:
        return new FlagsMessage();
      case 4:
        return new MessageBuilder(FlagsMessage.DEFAULT_INSTANCE);
      case 5:
        return FlagsMessage.DEFAULT_INSTANCE;
      default:
        throw null;

    }

  }
}
