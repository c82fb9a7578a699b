/*
 * Handles Tink-style HMAC, KMS AEAD and KMS envelope AEAD keys in one class. The byte type, fixed
 * at construction, picks the branch each method takes. Parameters are converted to and from
 * key-template protos, keys to and from serialized key protos, and keys are turned into
 * primitives. Each method tests for only a few type values and sends every other value to a
 * fallback branch, so one instance is meant for one operation. Static helpers build a message and
 * throw, some of them sneaking checked exceptions through rethrowUnchecked.
 */
package unnamed;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public final class TinkKeyProcessor implements ResultMapper, PrimitiveFactory, ParametersParser, ParametersSerializer, KeyParser, KeySerializer {
    // Selects which of the operations below this instance performs.
    public final byte type;

    public TinkKeyProcessor(byte algorithm) {
        this.type = algorithm;
    }

    /**
     * Appends v to the caller's builder, so the caller supplies the text before it; the caller's
     * StringBuilder is changed before the throw.
     */
    public static void throwIndexOutOfBounds(int v, StringBuilder sb) {
        sb.append(v);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    /**
     * The message text comes first and error is appended right after it, with no separator.
     */
    public static void throwIllegalArgument(Object error, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(error);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The IOException is thrown and then caught so that rethrowUnchecked can pass it on. Callers
     * get a checked IOException even though this method declares none.
     */
    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Appends both values straight after the message with no separator; for example "x" with 1 and
     * 2 gives "x12".
     */
    public static void throwIllegalStateWithTwo(String message, Object v0, Object v1) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(v0);
        sb.append(v1);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * Like the two-value form, this joins all four values after the message with no separators.
     */
    public static void throwIllegalStateWithFour(String message, Object v0, Object v1, Object v2, Object v3) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(v0);
        sb.append(v1);
        sb.append(v2);
        sb.append(v3);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwRuntime(Throwable t) {
        throw new RuntimeException(t);
    }

    /**
     * Note the argument order: the value comes first and the message second, yet the message is
     * still printed first.
     */
    public static void throwIllegalStateWithOne(Object v, String message) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(v);
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The byte 7 is passed to ContextException as it is.
     */
    public static void throwWrapped(Throwable t) {
        throw new ContextException(t, (byte) 7);
    }

    /**
     * Works like throwIo, but for GeneralSecurityException: the message followed by v escapes
     * undeclared.
     */
    public static void throwGeneralSecurity(Object v, String message) {
        try {
            StringBuilder sb = new StringBuilder(message);
            sb.append(v);
            throw new GeneralSecurityException(sb.toString());
        } catch (GeneralSecurityException e) {
            throw rethrowUnchecked(e);
        }
    }

    public void registerKeyManager(AdRequestConfig configuration) {
    }

    /**
     * Reads a key template back into parameters. Type 10 handles HMAC, type 22 handles KMS AEAD,
     * and any other value handles KMS envelope AEAD.
     */
    @Override
    public KeyParameters parseParameters(TypedHolder tobeparsed) throws GeneralSecurityException {
        KeyParameters result = null;
        byte b = this.type;
        // Type 10 skips both nested branches and falls through to the HMAC code below.
        if (b != 10) {
            if (b != 22) {
                KeyTemplateMessage template = (KeyTemplateMessage) tobeparsed.message;
                // The type URL is checked before the value is parsed. On a mismatch
                // ErrorLog.failWith is called, and if it returns, null is returned.
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    ErrorLog.failWith(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
                    return null;
                }
                try {
                    // The format is parsed with an empty extension registry. The output prefix
                    // type of the template is handed over with it so the settings get their
                    // variant.
                    return KmsEnvelopeConversions.toSettings(KmsEnvelopeFormatMessage.parseFrom(template.getValue(), ProtoRegistry.empty()), template.getOutputPrefixType());
                } catch (ProtoParseException e) {
                    throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                }
            } else {
                KeyTemplateMessage template = (KeyTemplateMessage) tobeparsed.message;
                if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    ErrorLog.failWith(template.getTypeUrl(), "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
                    return null;
                }
                try {
                    // Only the key URI is read from the format; the variant comes from the
                    // template's output prefix type.
                    return new KmsAeadSettings(KmsAeadFormatMessage.parseFrom(template.getValue(), ProtoRegistry.empty()).getKeyUri(), KmsAeadVariants.fromPrefix(template.getOutputPrefixType()));
                } catch (ProtoParseException e) {
                    throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                }
            }
        }
        KeyTemplateMessage template = (KeyTemplateMessage) tobeparsed.message;
        if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacFormatMessage format = HmacFormatMessage.parseFrom(template.getValue(), ProtoRegistry.empty());
                // Only version 0 is accepted; a format with version 1 fails with "Parsing
                // HmacParameters failed: unknown Version 1".
                if (format.getVersion() != 0) {
                    throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.getVersion());
                }
                // The key size comes from the format, the tag size and hash from its nested
                // params, and the variant from the template's prefix type.
                HmacSettingsBuilder builder = HmacSettings.builder();
                builder.keySize = format.getKeySize();
                builder.tagSize = format.getParams().getTagSize();
                builder.hashType = (HmacHash) HmacProtoEnums.HASH_TYPES.fromProto(format.getParams().getHash());
                builder.variant = (HmacVariant) HmacProtoEnums.VARIANTS.fromProto(template.getOutputPrefixType());
                return builder.build();
            } catch (ProtoParseException e) {
                throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
            }
        } else {
            ErrorLog.failWith(template.getTypeUrl(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
            // result is still null here, so a wrong type URL gives null if failWith returns.
            return result;
        }
    }

    /**
     * Serializes a key. Type 23 handles KMS AEAD (the code after the if), type 11 handles HMAC,
     * and any other value handles KMS envelope AEAD.
     */
    @Override
    public SerializedKey serializeKey(AdsInternalUtils key) throws GeneralSecurityException {
        byte b = this.type;
        if (b != 23) {
            if (b == 11) {
                HmacSecretKey hmacKey = (HmacSecretKey) key;
                // The params message is built in full first and then set on the key builder. Each
                // write to a builder's instance is preceded by ensureMutable.
                DelegateBase keyBuilder = HmacKeyMessage.newBuilder();
                HmacSettings parameters = hmacKey.parameters;
                DelegateBase paramsBuilder = HmacParamsMessage.newBuilder();
                int tagSize = parameters.tagSize;
                paramsBuilder.ensureMutable();
                ((HmacParamsMessage) paramsBuilder.instance).setTagSize(tagSize);
                HashTypeProto hash = (HashTypeProto) HmacProtoEnums.HASH_TYPES.toProto(parameters.hashType);
                paramsBuilder.ensureMutable();
                ((HmacParamsMessage) paramsBuilder.instance).setHash(hash);
                HmacParamsMessage params = (HmacParamsMessage) paramsBuilder.build();
                keyBuilder.ensureMutable();
                ((HmacKeyMessage) keyBuilder.instance).setParams(params);
                // The secret bytes are copied out of their holder and copied again into a
                // ByteArray, from offset 0 over the full length; a 32-byte key gives a 32-byte key
                // value.
                byte[] keyBytes = ((ByteSequence) hmacKey.keyBytes.value).copyBytes();
                ByteArray keyValue = ByteString2.copyFrom(keyBytes, 0, keyBytes.length);
                keyBuilder.ensureMutable();
                ((HmacKeyMessage) keyBuilder.instance).setKeyValue(keyValue);
                HmacKeyMessage message = (HmacKeyMessage) keyBuilder.build();
                // HMAC keys are marked SYMMETRIC. The prefix type is mapped back from the variant,
                // and idRequirement is passed through unchanged.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.HmacKey", message.toByteString(), KeyMaterialType.SYMMETRIC, (PrefixTypeProto) HmacProtoEnums.VARIANTS.toProto(hmacKey.parameters.variant), hmacKey.idRequirement);
            } else {
                RemoteEnvelopeKey envelopeKey = (RemoteEnvelopeKey) key;
                DelegateBase builder = ParamsMessage.newBuilder();
                // The envelope settings are converted by the same KmsEnvelopeConversions used in
                // parsing, so the two directions stay in step.
                KmsEnvelopeFormatMessage format = KmsEnvelopeConversions.toFormat(envelopeKey.parameters);
                builder.ensureMutable();
                ((ParamsMessage) builder.instance).setParams(format);
                // Envelope keys hold no secret bytes here and are marked REMOTE.
                return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", ((ParamsMessage) builder.build()).toByteString(), KeyMaterialType.REMOTE, KmsEnvelopeConversions.toPrefix(envelopeKey.parameters.variant), envelopeKey.idRequirement);
            }
        }
        // The KMS AEAD key message carries only the key URI, wrapped in a format message, and is
        // marked REMOTE like the envelope key.
        RemoteAeadKey aeadKey = (RemoteAeadKey) key;
        DelegateBase keyBuilder = KmsAeadKeyMessage.newBuilder();
        DelegateBase formatBuilder = KmsAeadFormatMessage.newBuilder();
        String keyUri = aeadKey.parameters.keyUri;
        formatBuilder.ensureMutable();
        ((KmsAeadFormatMessage) formatBuilder.instance).setKeyUri(keyUri);
        KmsAeadFormatMessage format = (KmsAeadFormatMessage) formatBuilder.build();
        keyBuilder.ensureMutable();
        ((KmsAeadKeyMessage) keyBuilder.instance).setParams(format);
        ByteArray byteArray = ((KmsAeadKeyMessage) keyBuilder.build()).toByteString();
        KeyMaterialType materialType = KeyMaterialType.REMOTE;
        return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", byteArray, materialType, KmsAeadVariants.toPrefix(aeadKey.parameters.variant), aeadKey.idRequirement);
    }

    /**
     * Parses a serialized key. Type 12 handles HMAC, type 24 handles KMS AEAD, and any other value
     * handles KMS envelope AEAD. Checked GeneralSecurityExceptions from every branch leave through
     * rethrowUnchecked, so none is declared.
     */
    @Override
    public AdsInternalUtils parseKey(Serialization tobeparsed) {
        try {
            AdsInternalUtils parsed = null;
            byte b = this.type;
            if (b == 12) {
                SerializedKey serialization = (SerializedKey) tobeparsed;
                // On a wrong type URL Errors.fail is called; if it returns, parsed stays null and
                // null is returned.
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    Errors.fail("Wrong type URL in call to HmacProtoSerialization.parseKey");
                } else {
                    try {
                        HmacKeyMessage message = HmacKeyMessage.parseFrom(serialization.value, ProtoRegistry.empty());
                        // Keys are checked for version 0 before any field is read, the same rule
                        // parseParameters applies to formats.
                        if (message.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        HmacSettingsBuilder builder = HmacSettings.builder();
                        // The key size is taken from the real length of the stored key bytes, not
                        // from any stored size; 16 bytes give keySize 16.
                        builder.keySize = message.getKeyValue().size();
                        builder.tagSize = message.getParams().getTagSize();
                        builder.hashType = (HmacHash) HmacProtoEnums.HASH_TYPES.fromProto(message.getParams().getHash());
                        builder.variant = (HmacVariant) HmacProtoEnums.VARIANTS.fromProto(serialization.outputPrefixType);
                        HmacSettings parameters = builder.build();
                        // The builder's key bytes and idRequirement are set to null first and then
                        // filled from the message and the serialization.
                        TaggedBuilder keyBuilder = new TaggedBuilder((byte) 28, false);
                        keyBuilder.keyBytes = null;
                        keyBuilder.idRequirement = null;
                        keyBuilder.parameters = parameters;
                        byte[] keyBytes = message.getKeyValue().toByteArray();
                        keyBuilder.keyBytes = new SecretBytes(ByteSequence.copyFrom(keyBytes));
                        keyBuilder.idRequirement = serialization.idRequirement;
                        parsed = keyBuilder.build();
                    } catch (ProtoParseException | IllegalArgumentException e) {
                        ErrorLog.fail("Parsing HmacKey failed");
                    }
                }
            } else if (b != 24) {
                SerializedKey serialization = (SerializedKey) tobeparsed;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                    Errors.fail("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
                } else {
                    try {
                        ParamsMessage message = ParamsMessage.parseFrom(serialization.value, ProtoRegistry.empty());
                        if (message.getVersion() != 0) {
                            // The whole parsed message is put into the error text.
                            throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + message);
                        } else {
                            // The envelope settings come from the nested params together with the
                            // serialization's prefix type, and idRequirement is carried over.
                            parsed = RemoteEnvelopeKey.create(KmsEnvelopeConversions.toSettings(message.getParams(), serialization.outputPrefixType), serialization.idRequirement);
                        }
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                    }
                }
            } else {
                SerializedKey serialization = (SerializedKey) tobeparsed;
                if (!serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                    Errors.fail("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
                } else {
                    try {
                        KmsAeadKeyMessage message = KmsAeadKeyMessage.parseFrom(serialization.value, ProtoRegistry.empty());
                        if (message.getVersion() != 0) {
                            throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got " + message);
                        } else {
                            // Only the key URI comes from the payload; the variant is mapped from
                            // the serialization's prefix type.
                            parsed = RemoteAeadKey.create(new KmsAeadSettings(message.getParams().getKeyUri(), KmsAeadVariants.fromPrefix(serialization.outputPrefixType)), serialization.idRequirement);
                        }
                    } catch (ProtoParseException e) {
                        throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                    }
                }
            }
            return parsed;
        } catch (GeneralSecurityException e) {
            // Here the GeneralSecurityExceptions thrown above are turned into an undeclared throw.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Type 1 passes n to FirebaseSessionsRegistrar.b, and every other type passes it to
     * FirebaseSessionsRegistrar.a.
     */
    @Override
    public Object apply(FragmentBinding n) {
        switch (this.type) {
            case 1:
                return FirebaseSessionsRegistrar.b(n);
            default:
                return FirebaseSessionsRegistrar.a(n);
        }
    }

    /**
     * The reverse of parseParameters. Type 9 handles HMAC, type 21 handles KMS AEAD, and any other
     * value handles KMS envelope AEAD. Each branch sets the type URL, a serialized format and a
     * prefix type on one template.
     */
    @Override
    public TypedHolder serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
        byte b = this.type;
        if (b == 9) {
            HmacSettings settings = (HmacSettings) parameters;
            KeyTemplateBuilder templateBuilder = KeyTemplateMessage.newBuilder();
            templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
            DelegateBase formatBuilder = HmacFormatMessage.newBuilder();
            DelegateBase paramsBuilder = HmacParamsMessage.newBuilder();
            // The tag size and hash go into a nested params message; the key size is set on the
            // outer format after the params are attached.
            int tagSize = settings.tagSize;
            paramsBuilder.ensureMutable();
            ((HmacParamsMessage) paramsBuilder.instance).setTagSize(tagSize);
            HashTypeProto hash = (HashTypeProto) HmacProtoEnums.HASH_TYPES.toProto(settings.hashType);
            paramsBuilder.ensureMutable();
            ((HmacParamsMessage) paramsBuilder.instance).setHash(hash);
            HmacParamsMessage params = (HmacParamsMessage) paramsBuilder.build();
            formatBuilder.ensureMutable();
            ((HmacFormatMessage) formatBuilder.instance).setParams(params);
            int keySize = settings.keySize;
            formatBuilder.ensureMutable();
            ((HmacFormatMessage) formatBuilder.instance).setKeySize(keySize);
            templateBuilder.setValue(((HmacFormatMessage) formatBuilder.build()).toByteString());
            templateBuilder.setOutputPrefixType((PrefixTypeProto) HmacProtoEnums.VARIANTS.toProto(settings.variant));
            return TypedHolder.of((KeyTemplateMessage) templateBuilder.build());
        } else if (b != 21) {
            KmsEnvelopeSettings settings = (KmsEnvelopeSettings) parameters;
            KeyTemplateBuilder templateBuilder = KeyTemplateMessage.newBuilder();
            templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
            // The envelope template value is the same format that serializeKey wraps in a
            // ParamsMessage, here stored bare.
            templateBuilder.setValue(KmsEnvelopeConversions.toFormat(settings).toByteString());
            templateBuilder.setOutputPrefixType(KmsEnvelopeConversions.toPrefix(settings.variant));
            return TypedHolder.of((KeyTemplateMessage) templateBuilder.build());
        } else {
            KmsAeadSettings settings = (KmsAeadSettings) parameters;
            KeyTemplateBuilder templateBuilder = KeyTemplateMessage.newBuilder();
            templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
            DelegateBase formatBuilder = KmsAeadFormatMessage.newBuilder();
            String keyUri = settings.keyUri;
            formatBuilder.ensureMutable();
            ((KmsAeadFormatMessage) formatBuilder.instance).setKeyUri(keyUri);
            templateBuilder.setValue(((KmsAeadFormatMessage) formatBuilder.build()).toByteString());
            templateBuilder.setOutputPrefixType(KmsAeadVariants.toPrefix(settings.variant));
            return TypedHolder.of((KeyTemplateMessage) templateBuilder.build());
        }
    }

    /**
     * Builds a primitive for a key. Type 7 leads to the factory branch at the end, 8 to an HMAC
     * primitive, 19 to KMS AEAD, 20 to KMS envelope AEAD, and any other value to a legacy key
     * found through the registry.
     */
    @Override
    public Object createPrimitive(AdsInternalUtils key) {
        byte b = this.type;
        Object result = null;
        if (b != 7) {
            if (b != 8) {
                if (b != 19) {
                    if (b != 20) {
                        SerializedKey serialization = ((LegacyKey) key).serialization;
                        Integer idRequirement = serialization.idRequirement;
                        serialization.keyMaterialType.ordinal();
                        // The key manager is looked up by the serialization's type URL, and the
                        // serialized value is passed to it.
                        MacPrimitive primitive = (MacPrimitive) KeyManagerRegistry.INSTANCE.getKeyManager(MacPrimitive.class, serialization.typeUrl).getPrimitive(serialization.value);
                        // The prefix depends on the ordinal. Ordinal 1 builds a tink prefix from
                        // idRequirement, 2 and 4 build a legacy prefix, and 3 uses the empty one.
                        // Any other ordinal, such as 0, goes to ErrorLog.fail and gives null if
                        // that returns.
                        int ordinal = serialization.outputPrefixType.ordinal();
                        if (ordinal == 1) {
                            OutputPrefixes.tinkPrefix(idRequirement).toByteArray();
                        } else if (ordinal == 2) {
                            OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                        } else if (ordinal == 3) {
                            OutputPrefixes.EMPTY.toByteArray();
                        } else if (ordinal == 4) {
                            OutputPrefixes.legacyPrefix(idRequirement).toByteArray();
                        } else {
                            ErrorLog.fail("unknown output prefix type");
                            return result;
                        }
                        result = new MacPrimitive();
                        return result;
                    }
                    RemoteEnvelopeKey envelopeKey = (RemoteEnvelopeKey) key;
                    // A KMS client is looked up for the key's URI, and the branch then throws a
                    // NullPointerException, so it never returns a value. The KMS AEAD branch below
                    // ends the same way.
                    KmsClientLookup.forUri(envelopeKey.parameters.keyUri);
                    throw null;
                }
                RemoteAeadKey aeadKey = (RemoteAeadKey) key;
                KmsClientLookup.forUri(aeadKey.parameters.keyUri);
                throw null;
            }
            HmacSecretKey hmacKey = (HmacSecretKey) key;
            MacPrimitive primitive = new MacPrimitive();
            // The algorithm name is "HMAC" joined with the string form of hashType, while the
            // SecretKeySpec below is always labelled "HMAC".
            String algorithm = "HMAC" + hmacKey.parameters.hashType;
            byte[] keyBytes = ((ByteSequence) hmacKey.keyBytes.value).copyBytes();
            SecretKeySpec spec = new SecretKeySpec(keyBytes, "HMAC");
            new HmacEngine(algorithm, spec);
            HmacSettings parameters = hmacKey.parameters;
            int tagSize = parameters.tagSize;
            hmacKey.outputPrefix.toByteArray();
            // Only the LEGACY variant makes a one-byte copy of MacPrimitive.SUFFIX.
            if (parameters.variant.equals(HmacVariant.LEGACY)) {
                Arrays.copyOf(MacPrimitive.SUFFIX, 1);
            }
            return primitive;
        }
        HmacSecretKey hmacKey = (HmacSecretKey) key;
        AesCmacFactory factory = new AesCmacFactory();
        // The factory is returned only when StringFormat.supports(2) is true. Otherwise the FIPS
        // error is reported and, if that call returns, null is returned.
        if (StringFormat.supports(2)) {
            result = factory;
        } else {
            ErrorLog.fail("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // Because T is inferred as RuntimeException at each call, the compiler asks no throws
        // clause. Callers write "throw rethrowUnchecked(e)" so the compiler sees the path end; the
        // method never returns normally.
        throw (T) t;
    }
}
