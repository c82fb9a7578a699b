package unnamed;

/**
 * Registration objects for AES-EAX keys in Tink.
 *
 * <p>Its key type is {@code type.googleapis.com/google.crypto.tink.AesEaxKey}.
 */
public abstract class AesEaxRegistration {
  public static final TypeBinding keyManager =
    new TypeBinding(AesEaxKeyData.class, AeadPrimitive.class,
        new SharedFunction((byte) 14));

  public static final PublicKeyType keyTypeInfo;

  public static final KeyConfig keyFactory;

  static {
    AesEaxKeyProto.defaultInstance();
    keyTypeInfo = new PublicKeyType("type.googleapis.com/google.crypto.tink.AesEaxKey", AeadPrimitive.class, KeyMaterialKind.SYMMETRIC);
    keyFactory = new KeyConfig();
  }
}
