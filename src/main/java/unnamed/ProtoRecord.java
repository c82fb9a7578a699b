/*
 * Protobuf-lite style message holding a nested ProtoMessage8, an int mode and a bit field. The
 * static block registers the single default instance, and dynamicMethod answers numbered runtime
 * requests.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageBase {
  private static final ProtoRecord DEFAULT_INSTANCE;

  static {
    ProtoRecord defaultInstance = new ProtoRecord();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(
      ProtoRecord.class, defaultInstance);
  }

  private ProtoMessage8 data_;
  private int mode_;
  private int bits_;

  @Override
  public Object dynamicMethod(int x) {
    // After subtracting one, 0 returns 1, 2 the schema info, 3 a new instance, 4 a builder and 5
    // the default. An input of 2 or any other value reaches default.
    switch (x - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new RawMessageInfo(
          DEFAULT_INSTANCE, "", new Object[]{
          "",
          "",
          ModeVerifier.INSTANCE,
          ""
        });
      case 3:
        return new ProtoRecord();
      case 4:
        return new MessageBuilder(ProtoRecord.DEFAULT_INSTANCE);
      case 5:
        return ProtoRecord.DEFAULT_INSTANCE;
      default:
        throw null;

    }

  }
}
