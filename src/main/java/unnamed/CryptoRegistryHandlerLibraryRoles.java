/*
 * Implements several library callback interfaces in one class, with variant choosing the role
 * where one method serves several. createKey builds an RSA-PSS signer for 0, an RSA-PSS verifier
 * for 1 and an XAES-GCM primitive for any other value; apply picks a data-transport registrar
 * function for 18, 19 or other. The XAES-GCM methods convert parameters and keys to and from their
 * protobuf form under the XAesGcmKey type URL, checking version and sizes when reading.
 * handleReportResult reports whether a crash report was enqueued and deletes its file, onFailure
 * ignores failures, and get throws.
 */
package unnamed;

import android.util.Log;

import androidx.preference.Preference;

import com.google.firebase.datatransport.TransportRegistrar;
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
 * The library roles of CryptoRegistryHandler, split off by use: Tink's XAES-GCM and RSA-PSS key
 * serialization and primitive factories, Firebase data-transport registrars and the Crashlytics
 * report continuation. Nothing in the app creates them; only library pieces do.
 */
public final class CryptoRegistryHandlerLibraryRoles implements FailureListener, KeySerializerFunction, Supplier, PrimitiveFactory, ParametersParserFunction, ResultMapper, ParametersSerializerFunction, KeyParserFunction, ComponentFactory, ReportContinuation {
    /**
     * Read only by createKey and apply. The other methods behave the same for every value.
     */
    public final byte variant;

    public CryptoRegistryHandlerLibraryRoles(byte variant) {
        this.variant = variant;
    }

    /**
     * Uses the binding only to pick variant 4, which createKey treats as XAES-GCM and apply as the
     * default registrar. The binding is not stored.
     */
    public CryptoRegistryHandlerLibraryRoles(FlashScreenFillColorBinding instance) {
        this((byte) 4);
    }

    /**
     * Appends arg to the builder and throws ChainedException carrying the whole text and the
     * cause, so it never returns normally. For example, a builder holding "Bad key: " with arg 5
     * gives the message "Bad key: 5".
     */
    public static void appendAndThrow(StringBuilder sb, Object arg, Throwable cause) {
        sb.append(arg);
        String msg = sb.toString();
        throw new ChainedException(msg, cause);
    }

    /**
     * Only the XAesGcmKey type URL is accepted. The payload is parsed with an empty extension
     * registry, its version must be 0, and its salt size and output prefix type become the
     * settings.
     */
    @Override
    public final ParametersValue parseParameters(TypedHolder keyProto) throws GeneralSecurityException {
        ParametersProto protoParams = (ParametersProto) keyProto.secondary;
        if (protoParams.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
            try {
                XAesGcmFormatProto keyData = XAesGcmFormatProto.parseFrom(protoParams.getValue(), ExtensionRegistry.getEmptyRegistry());
                if (keyData.getVersion() != 0) {
                    ErrorLog.fail("Only version 0 parameters are accepted");
                    return null;
                }
                return XAesGcmSettings.create(keyData.getParams().getSaltSize(), XAesGcmProtoConverter.toVariant(protoParams.getOutputPrefixType()));
            } catch (ProtoParseException e) {
                // A malformed payload surfaces as GeneralSecurityException, with the parse error
                // kept as the cause.
                throw new GeneralSecurityException("Parsing XAesGcmParameters failed: ", e);
            }
        }
        // A wrong type URL is reported with the offending URL attached to the message.
        ErrorLog.failWithValue(protoParams.getTypeUrl(), "Wrong type URL in call to XAesGcmProtoSerialization.parseParameters: ");
        return null;
    }

    @Override
    public final Object createKey(AdsInternalUtils parameters) {
        // Wrapping the whole body lets checked key-factory exceptions leave unchanged through
        // sneakyThrow, even though the method declares none.
        try {
            RsaPssVariant suffixedVariant = RsaPssVariant.SUFFIXED;
            switch (this.variant) {
                case 0:
                    RsaPssPrivateKeyValue rSASSAPKCS1PrivateCrtKeyParams = (RsaPssPrivateKeyValue) parameters;
                    try {
                        // Only NoSuchProviderException from the preferred signer leads to the
                        // fallback below. Other failures propagate.
                        return RsaPssSigner.create(rSASSAPKCS1PrivateCrtKeyParams);
                    } catch (NoSuchProviderException e) {
                        // Provider unavailable: validate the key here and fall back to a plain signer
                        KeyFactory keyFactory = (KeyFactory) SecurityEngines.KEY_FACTORY.provider.getInstance("RSA");
                        // Rebuilds the CRT private key from the modulus, public exponent, private
                        // exponent, both primes, both prime exponents and the CRT coefficient, in
                        // RSAPrivateCrtKeySpec's argument order.
                        RSAPrivateCrtKey rsaPrivateKey = (RSAPrivateCrtKey) keyFactory.generatePrivate(new RSAPrivateCrtKeySpec(rSASSAPKCS1PrivateCrtKeyParams.publicKey.modulus, rSASSAPKCS1PrivateCrtKeyParams.publicKey.parameters.publicExponent, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.privateExponent.value, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.primeP.value, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.primeQ.value, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.primeExponentP.value, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.primeExponentQ.value, (BigInteger) rSASSAPKCS1PrivateCrtKeyParams.crtCoefficient.value));
                        RsaPssSettings rSASSAPSSParams = rSASSAPKCS1PrivateCrtKeyParams.publicKey.parameters;
                        HashKind sigHash = (HashKind) RsaPssSupport.HASH_CONVERTER.map(rSASSAPSSParams.sigHashType);
                        HashKind mgf1Hash = (HashKind) RsaPssSupport.HASH_CONVERTER.map(rSASSAPSSParams.mgf1HashType);
                        int saltLength = rSASSAPSSParams.saltLength;
                        rSASSAPKCS1PrivateCrtKeyParams.getOutputPrefix().copyBytes();
                        rSASSAPKCS1PrivateCrtKeyParams.publicKey.parameters.variant.equals(suffixedVariant);
                        RsaPssSigner signer = new RsaPssSigner();
                        // FIPS restriction is tested before any key checks.
                        if (FipsStatus.isRestricted()) {
                            ErrorLog.fail("Can not use RSA PSS in FIPS-mode, as BoringCrypto module is not available.");
                            throw null;
                        }
                        // The checks run in order: signature hash allowed, signature and MGF1
                        // hashes equal, modulus bit length, then public exponent. For example,
                        // SHA256 for signatures with SHA512 for MGF1 stops at the second check.
                        RsaChecks.validateHash(sigHash);
                        if (!sigHash.equals(mgf1Hash)) {
                            ErrorLog.fail("sigHash and mgf1Hash must be the same");
                            throw null;
                        }
                        RsaChecks.validateModulusSize(rsaPrivateKey.getModulus().bitLength());
                        RsaChecks.validatePublicExponent(rsaPrivateKey.getPublicExponent());
                        KeyFactory publicKeyFactory = (KeyFactory) SecurityEngines.KEY_FACTORY.provider.getInstance("RSA");
                        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKeyFactory.generatePublic(new RSAPublicKeySpec(rsaPrivateKey.getModulus(), rsaPrivateKey.getPublicExponent()));
                        return signer;
                    }
                case 1:
                    RsaPssPublicKeyValue rSASSAPKCS1PublicKeyParams = (RsaPssPublicKeyValue) parameters;
                    try {
                        return RsaPssVerifierFactory.create(rSASSAPKCS1PublicKeyParams);
                    } catch (NoSuchProviderException e2) {
                        RSAPublicKey rsaPublicKey = (RSAPublicKey) ((KeyFactory) SecurityEngines.KEY_FACTORY.provider.getInstance("RSA")).generatePublic(new RSAPublicKeySpec(rSASSAPKCS1PublicKeyParams.modulus, rSASSAPKCS1PublicKeyParams.parameters.publicExponent));
                        RsaPssSettings rSASSAPSSParams2 = rSASSAPKCS1PublicKeyParams.parameters;
                        // The verifier gets the mapped signature and MGF1 hashes, the salt length
                        // and a copy of the output prefix. It gets SUFFIX when the variant is
                        // SUFFIXED and NO_SUFFIX otherwise.
                        return new RsaPssVerifier(rsaPublicKey, (HashKind) RsaPssSupport.HASH_CONVERTER.map(rSASSAPSSParams2.sigHashType), (HashKind) RsaPssSupport.HASH_CONVERTER.map(rSASSAPSSParams2.mgf1HashType), rSASSAPSSParams2.saltLength, rSASSAPKCS1PublicKeyParams.outputPrefix.copyBytes(), rSASSAPSSParams2.variant.equals(suffixedVariant) ? RsaPssSupport.SUFFIX : RsaPssSupport.NO_SUFFIX);
                    }
                default:
                    XAesGcmKeyValue aesGcmKey = (XAesGcmKeyValue) parameters;
                    // Salt size must be 8 to 12 inclusive. For example, 12 passes, while 7 and 13
                    // are rejected.
                    if (aesGcmKey.parameters.saltSize < 8 || aesGcmKey.parameters.saltSize > 12) {
                        ErrorLog.fail("invalid salt size");
                        return null;
                    }
                    byte[] wrappedKeyBytes = ((ImmutableBytes) aesGcmKey.keyBytes.bytes).copyBytes();
                    ImmutableBytes outputPrefixType = aesGcmKey.outputPrefix;
                    // The AES-GCM settings take their key size from the wrapped key's byte length,
                    // so a 32-byte key gives a 32-byte setting.
                    AesGcmSettings aesGcmKeyFormat = AesGcmSettings.forKeySize(wrappedKeyBytes.length);
                    XAesGcmPrimitive aesGcmKey2 = new XAesGcmPrimitive();
                    ImmutableBytes immutableBytes = ImmutableBytes.of(wrappedKeyBytes);
                    // The result of building a key from these settings and the wrapped bytes is
                    // checked before the primitive is returned.
                    ResultChecks.check(KeyHolder.create(aesGcmKeyFormat, new FragmentResultListener(immutableBytes)));
                    outputPrefixType.copyBytes();
                    return aesGcmKey2;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Failures reported here are dropped without logging.
     */
    @Override
    public final void onFailure(Exception exception) {
    }

    /**
     * Mirrors parseParameters: the salt size goes into a params proto, that goes into the format
     * proto whose bytes become the value, and the variant is mapped to an output prefix type.
     * copyOnWrite precedes each setter, as protobuf-lite builders need before their instance is
     * changed.
     */
    @Override
    public final TypedHolder serializeParameters(ParametersValue encoded) {
        XAesGcmSettings aesGcmParams = (XAesGcmSettings) encoded;
        ParametersProtoBuilder key = ParametersProto.newBuilder();
        key.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey");
        MessageBuilder keyData = XAesGcmFormatProto.newBuilder();
        MessageBuilder keyParams = XAesGcmParamsProto.newBuilder();
        int saltSize = aesGcmParams.saltSize;
        keyParams.copyOnWrite();
        ((XAesGcmParamsProto) keyParams.instance).setSaltSize(saltSize);
        XAesGcmParamsProto paramsProto = (XAesGcmParamsProto) keyParams.build();
        keyData.copyOnWrite();
        ((XAesGcmFormatProto) keyData.instance).setParams(paramsProto);
        XAesGcmFormatProto protoKey = (XAesGcmFormatProto) keyData.build();
        key.setValue(protoKey.toByteString());
        key.setOutputPrefixType(XAesGcmProtoConverter.toOutputPrefix(aesGcmParams.variant));
        return TypedHolder.of((ParametersProto) key.build());
    }

    /**
     * This role has nothing to supply, so get always throws IllegalStateException.
     */
    @Override
    public final Object get() {
        throw new IllegalStateException();
    }

    /**
     * Writes the key bytes and salt size into a key proto under the same type URL that parseKey
     * checks. It returns symmetric key material with the variant's output prefix and the key's id
     * requirement.
     */
    @Override
    public final SerializedKey serializeKey(AdsInternalUtils instance) {
        XAesGcmKeyValue key = (XAesGcmKeyValue) instance;
        MessageBuilder aesGcmProtoKey = XAesGcmKeyProto.newBuilder();
        byte[] wrapperBytes = ((ImmutableBytes) key.keyBytes.bytes).copyBytes();
        ByteArray valueAsByteString = ByteString2.copyFrom(wrapperBytes, 0, wrapperBytes.length);
        aesGcmProtoKey.copyOnWrite();
        ((XAesGcmKeyProto) aesGcmProtoKey.instance).setKeyValue(valueAsByteString);
        MessageBuilder keyParams = XAesGcmParamsProto.newBuilder();
        XAesGcmSettings keyParameters = key.parameters;
        int salt = keyParameters.saltSize;
        keyParams.copyOnWrite();
        ((XAesGcmParamsProto) keyParams.instance).setSaltSize(salt);
        XAesGcmParamsProto paramsProto = (XAesGcmParamsProto) keyParams.build();
        aesGcmProtoKey.copyOnWrite();
        ((XAesGcmKeyProto) aesGcmProtoKey.instance).setParams(paramsProto);
        XAesGcmKeyProto protoKey = (XAesGcmKeyProto) aesGcmProtoKey.build();
        ByteArray valueAsBytes = protoKey.toByteString();
        OutputPrefix outputPrefixType = XAesGcmProtoConverter.toOutputPrefix(keyParameters.variant);
        String typeUrl = "type.googleapis.com/google.crypto.tink.XAesGcmKey";
        KeyMaterialKind keyMaterialType = KeyMaterialKind.SYMMETRIC;
        Integer num = key.idRequirement;
        return SerializedKey.create(typeUrl, valueAsBytes, keyMaterialType, outputPrefixType, num);
    }

    @Override
    public final Object apply(FragmentBinding runtimeMetric) {
        // Variant 18 maps to registrar c, 19 to b and any other value to a, each applied to the
        // given binding.
        switch (this.variant) {
            case 18:
                return TransportRegistrar.c(runtimeMetric);
            case 19:
                return TransportRegistrar.b(runtimeMetric);
            default:
                return TransportRegistrar.a(runtimeMetric);
        }
    }

    @Override
    public final AdsInternalUtils parseKey(KeySerialization serializedKey) {
        try {
            SerializedKey serializedKey2 = (SerializedKey) serializedKey;
            // A different type URL is rejected through Failures.illegalArgument before any
            // parsing.
            if (!serializedKey2.typeUrl.equals("type.googleapis.com/google.crypto.tink.XAesGcmKey")) {
                Failures.illegalArgument("Wrong type URL in call to XAesGcmProtoSerialization.parseKey");
                return null;
            }
            try {
                XAesGcmKeyProto keyProto = XAesGcmKeyProto.parseFrom(serializedKey2.value, ExtensionRegistry.getEmptyRegistry());
                // Only version 0 and a key value of exactly 32 bytes are accepted. A 16-byte key,
                // for example, throws GeneralSecurityException.
                if (keyProto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                if (keyProto.getKeyValue().size() != 32) {
                    throw new GeneralSecurityException("Only 32 byte key size is accepted");
                }
                // The variant comes from the serialized key's output prefix, the salt size from
                // the proto's params and the id requirement from the serialized key.
                return XAesGcmKeyValue.create(XAesGcmSettings.create(keyProto.getParams().getSaltSize(), XAesGcmProtoConverter.toVariant(serializedKey2.outputPrefix)), new FragmentResultListener(ImmutableBytes.of(keyProto.getKeyValue().toByteArray())), serializedKey2.idRequirement);
            } catch (ProtoParseException e) {
                // Unlike parseParameters, a parse failure here goes through ErrorLog.fail, not a
                // GeneralSecurityException with a cause.
                ErrorLog.fail("Parsing XAesGcmKey failed");
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Object handleReportResult(Task task) {
        // A successful task returns true even when the report file cannot be deleted, which only
        // logs a warning. A failed task logs its exception and returns false.
        if (task.isSuccessful()) {
            CrashReportResult report = (CrashReportResult) task.getResult();
            CrashLogger logger = CrashLogger.LOGGER;
            logger.info("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
            File reportFile = report.reportFile;
            if (reportFile.delete()) {
                logger.info("Deleted report file: " + reportFile.getPath());
                return true;
            }
            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
            return true;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return false;
    }


    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) and satisfy flow
        // analysis.
        throw (T) thrown;
    }
}
