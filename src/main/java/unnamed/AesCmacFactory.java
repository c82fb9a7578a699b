/*
 * Builds an AesCmacFactory when py1.f(1) is true, first checking that the given provider offers an
 * AESCMAC Mac and building an AES SecretKeySpec from the key's bytes. Otherwise it calls bi3.m
 * with a FIPS-mode message and returns null.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmacFactory {
    public static AesCmacFactory create(k7 key, Provider provider) throws GeneralSecurityException {
        AesCmacFactory factory = new AesCmacFactory();
        if (py1.f(1)) {
            try {
                Mac.getInstance("AESCMAC", provider);
            } catch (NoSuchAlgorithmException e) {
                throw new GeneralSecurityException("AES-CMAC not available.", e);
            }
            key.h.b();
            new SecretKeySpec(((yq) key.g.a).b(), "AES");
            return factory;
        }
        bi3.m("Cannot use AES-CMAC in FIPS-mode.");
        return null;
    }
}
