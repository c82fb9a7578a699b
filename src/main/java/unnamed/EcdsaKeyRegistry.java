/*
 * Holds static bindings and key types for ECDSA private and public keys under their Tink type
 * URLs, all built once during class initialization.
 */
package unnamed;

public abstract class EcdsaKeyRegistry {

    public static final TypeBinding ecdsaPrivateKeyManager = new TypeBinding(PrivateKeyLite.class, PrivateKeyMessage.class, new KeyConverter((byte) 7));
    public static final TypeBinding ecdsaPublicKeyManager = new TypeBinding(PublicKeyLite.class, PublicKeyMessage.class, new KeyConverter((byte) 8));

    public static final PrivateKeyType ecdsaPrivateKeyType;

    static {
        // Field initializers and static blocks run in textual order, so both bindings exist before
        // each registrar runs and before its key type is created.
        EcdsaPrivateRegistrar.register();
        // Private keys are tagged ASYMMETRIC_PRIVATE and public keys ASYMMETRIC_PUBLIC.
        ecdsaPrivateKeyType = new PrivateKeyType("type.googleapis.com/google.crypto.tink.EcdsaPrivateKey", PrivateKeyMessage.class, KeyMaterialType.ASYMMETRIC_PRIVATE);
    }

    public static final PublicKeyType ecdsaPublicKeyType;

    static {
        EcdsaPublicRegistrar.register();
        ecdsaPublicKeyType = new PublicKeyType("type.googleapis.com/google.crypto.tink.EcdsaPublicKey", PublicKeyMessage.class, KeyMaterialType.ASYMMETRIC_PUBLIC);
    }

    public static final KeyConfig keyConfig = new KeyConfig();
    public static final int keyVersion = 2;
}
