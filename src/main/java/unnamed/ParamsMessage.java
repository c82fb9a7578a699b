/*
 * A protobuf-style message with an int version (field 1), a MessageParams params (field 2) and a
 * bit field whose bit 1 is set by setParams. dynamicMethod answers by ordinal: 0 gives the byte 1,
 * 2 the field layout, 3 a new instance, 4 a builder, 5 the shared default and 6 a lazily made
 * parser. The static block creates DEFAULT_INSTANCE and registers it with ProtoMessage; getParser,
 * newBuilder and parseFrom all go through that instance.
 */
package unnamed;

public final class ParamsMessage extends ProtoMessage {
  public static final int VERSION_FIELD_NUMBER = 1;
  private int version_;
  public static final int PARAMS_FIELD_NUMBER = 2;
  private MessageParams params_;
  private int bitField0_;
  private static final ParamsMessage DEFAULT_INSTANCE;
  private static volatile ProtoParser PARSER;

  public ParamsMessage() {
  }

  public final int getVersion() { return this.version_; }

  public final MessageParams getParams() {
    MessageParams params = this.params_;
    // An unset params reads as the default instance, never null.
    return params == null ? MessageParams.getDefaultInstance() : params;
  }

  /**
   * Also sets bit 1 of bitField0_; passing null leaves the bit set while getParams still reports
   * the default.
   */
  public final void setParams(MessageParams params) { this.params_ = params; this.bitField0_ |= 1; }

  @Override
  public final Object dynamicMethod(int method) {
    switch (ProtoMethod.ordinal(method)) {
      case 0:
        return (byte) 1;

      case 2:
        Object[] fields = new Object[]{"bitField0_", "version_", "params_"};
        return new ProtoMessageInfo(DEFAULT_INSTANCE, "", fields);

      case 3:
        return new ParamsMessage();

      case 4:
        return new ParamsMessageBuilder(DEFAULT_INSTANCE);

      case 5:
        return DEFAULT_INSTANCE;

      case 6:
        // Double-checked locking on the class; PARSER is volatile, so a parser published by one
        // thread is seen fully built by others.
        ProtoParser parser = PARSER;
        if (parser == null) {
          synchronized (ParamsMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new DefaultProtoParser();
              PARSER = parser;
            }
          }
        }

        return parser;

      default:
        // Unsupported method kinds fail with a NullPointerException.
        throw null;
    }
  }

  public static ProtoParser getParser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  public static ParamsMessageBuilder newBuilder() {
    return (ParamsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public static ParamsMessage parseFrom(ProtoInput input, ProtoExtensions extensions) {
    return (ParamsMessage) ProtoMessage.parseFrom(DEFAULT_INSTANCE, input, extensions);
  }

  static {
    ParamsMessage instance = new ParamsMessage();
    DEFAULT_INSTANCE = instance;
    ProtoMessage.registerDefaultInstance(ParamsMessage.class, instance);
  }
}
