/*
 * Builds, once at class load, the type binding, key config and key type used for ChaCha20-Poly1305
 * keys that yield a CipherPrimitive.
 */
package unnamed;

public abstract class CryptoRegistry {

    public static final TypeBinding typeBinding;

    public static final KeyConfig keyConfig;

    public static final PublicKeyType keyType;

    static {
        typeBinding = new TypeBinding(ChaChaPolyKey.class, CipherPrimitive.class, new ErrorLog((byte) 4));
        keyConfig = new KeyConfig();
        ChaChaSetup.ensureInitialized();
        // The key type is marked symmetric and tied to the CipherPrimitive class.
        keyType = new PublicKeyType("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", CipherPrimitive.class, KeyMaterialKind.SYMMETRIC);
    }
}
