/*
 * A protobuf lite message with one int and two message fields. dispatchMethod answers the
 * runtime's method codes, and the single default instance is created and registered when the class
 * loads.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessageBase {
  private static final ProtoMessage DEFAULT_INSTANCE;
  private int zzd;
  private ProtoDefaultMessage zze;
  private ProtoSubMessage zzf;

  public ProtoMessage() {
  }

  @Override
  public final Object dispatchMethod(int methodToInvoke) {
    // Codes are shifted down by one. Code 1 returns byte 1, 3 the schema info, 4 a new message, 5
    // a builder over the default instance and 6 the default instance; any other code throws
    // NullPointerException.
    return switch (methodToInvoke - 1) {
      case 0 -> (byte) 1;
      case 2 -> {
        Object[] objects = new Object[]{"", "", ""};
        ProtoMessage defaultInstance = DEFAULT_INSTANCE;
        yield new RawSchemaInfo(defaultInstance, "", objects);
      }
      case 3 -> new ProtoMessage();
      case 4 -> new AdSdkSettingsWrapper(DEFAULT_INSTANCE);
      case 5 -> DEFAULT_INSTANCE;
      default -> throw null;
    };
  }

  static {
    ProtoMessage defaultInstance = new ProtoMessage();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageBase.registerDefaultInstance(ProtoMessage.class, defaultInstance);
  }

}
