/*
 * Wraps a single byte variant, with five shared instances for the values 16 down to 12, and offers
 * static helpers that each build an exception message by plain string concatenation and throw it,
 * so none of them returns normally. The checked GeneralSecurityException goes through sneakyThrow,
 * so callers need no throws clause.
 */
package unnamed;

import android.util.Log;

import androidx.preference.Preference;

import com.nordavik.flashlight.main.App;

import java.io.File;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchProviderException;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * The variant byte picks the behaviour only in methods that switch on it; the remaining interface
 * methods ignore it.
 * Those methods, the library roles, are in CryptoRegistryHandlerLibraryRoles; the app calls only
 * the static throw helpers.
 */
public final class CryptoRegistryHandler {
    public static final CryptoRegistryHandler VARIANT_16 = new CryptoRegistryHandler((byte) 16);
    public static final CryptoRegistryHandler VARIANT_15 = new CryptoRegistryHandler((byte) 15);
    public static final CryptoRegistryHandler VARIANT_14 = new CryptoRegistryHandler((byte) 14);
    public static final CryptoRegistryHandler VARIANT_13 = new CryptoRegistryHandler((byte) 13);
    public static final CryptoRegistryHandler VARIANT_12 = new CryptoRegistryHandler((byte) 12);
    public final byte variant;

    public CryptoRegistryHandler(byte variant) {
        this.variant = variant;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    /**
     * The length is taken as a long so that a value above Integer.MAX_VALUE, such as 2147483648,
     * appears unchanged in the message.
     */
    public static void throwUtf8LengthOverflow(long encodedLength) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + encodedLength);
    }

    /**
     * The message is prefix, code, infix, size, then a closing ")."; for example prefix "Index ",
     * code 5, infix " out of range (size " and size 3 give "Index 5 out of range (size 3).".
     */
    public static void throwIndexOutOfBounds(String prefix, int code, Object infix, int size) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(code).append(infix).append(size).append(").").toString());
    }

    public static void throwGeneralSecurity(String prefix, Object arg1, Object arg2) {
        // sneakyThrow throws by itself, so the outer throw is never reached; it only tells the
        // compiler that the method ends here.
        throw sneakyThrow(new GeneralSecurityException(new StringBuilder(prefix).append(arg1).append(arg2).toString()));
    }

    public static void throwRuntime(String prefix, Object arg, Throwable cause) {
        throw new RuntimeException(new StringBuilder(prefix).append(arg).toString(), cause);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception propagates as it is,
        // without being wrapped.
        throw (T) thrown;
    }
}
