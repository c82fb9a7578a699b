/*
 * Declares one LongFlag, built once at class load from the shared FlagContext source, a key string
 * and the long value 203600.
 */
package unnamed;

public final class MeasurementFlags
{
    public static final LongFlag storageConsentSupportVersion;

    static
    {
        FlagSource provider = (FlagSource) FlagContext.instance.source;
        storageConsentSupportVersion = new LongFlag("measurement.service.storage_consent_support_version", provider, 203600L);
    }
}
