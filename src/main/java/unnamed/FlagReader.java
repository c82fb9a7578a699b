/*
 * One class implements several single-method interfaces, with a type byte that only getValue
 * reads. Sixteen static instances cover types 13 to 16 and 18 to 29, and getValue returns a
 * Boolean read from a flag source chosen by that type. The other members copy byte ranges, write
 * variable-length integers, map numbers to enum values, log form-load errors and build attestation
 * objects, and none of them reads the type.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

public final class FlagReader implements NumberMapper, LoadErrorListener, ValueSupplier, ResultMapper, ValueSource2, RangeCopier {

    public static final FlagReader TYPE_13;
    public static final FlagReader TYPE_14;
    public static final FlagReader TYPE_15;
    public static final FlagReader TYPE_16;
    public static final FlagReader TYPE_18;
    public static final FlagReader TYPE_19;
    public static final FlagReader TYPE_20;
    public static final FlagReader TYPE_21;
    public static final FlagReader TYPE_22;
    public static final FlagReader TYPE_23;
    public static final FlagReader TYPE_24;
    public static final FlagReader TYPE_25;
    public static final FlagReader TYPE_26;
    public static final FlagReader TYPE_27;
    public static final FlagReader TYPE_28;
    public static final FlagReader TYPE_29;

    static {
        TYPE_13 = new FlagReader((byte) 13);
        TYPE_14 = new FlagReader((byte) 14);
        TYPE_15 = new FlagReader((byte) 15);
        TYPE_16 = new FlagReader((byte) 16);
        TYPE_18 = new FlagReader((byte) 18);
        TYPE_19 = new FlagReader((byte) 19);
        TYPE_20 = new FlagReader((byte) 20);
        TYPE_21 = new FlagReader((byte) 21);
        TYPE_22 = new FlagReader((byte) 22);
        TYPE_23 = new FlagReader((byte) 23);
        TYPE_24 = new FlagReader((byte) 24);
        TYPE_25 = new FlagReader((byte) 25);
        TYPE_26 = new FlagReader((byte) 26);
        TYPE_27 = new FlagReader((byte) 27);
        TYPE_28 = new FlagReader((byte) 28);
        TYPE_29 = new FlagReader((byte) 29);
    }

    /**
     * Set at construction; getValue switches on it, and no other member reads it.
     */
    public final byte type;

    public FlagReader(byte type) {
        this.type = type;
    }

    @Override
    public final byte[] copyRange(byte[] bytes, int start, int end) {
        byte[] result = new byte[end];
        System.arraycopy(bytes, start, result, 0, end);
        return result;
    }

    public static ads_mobile_sdk.za4 wrapLong(long value) {
        return ads_mobile_sdk.za4.a(new ads_mobile_sdk.y94(value));
    }

    public static ads_mobile_sdk.zs0 createAttestation(Context context, String mechanism) {

        try {
            // A null context or mechanism, or any other mechanism name, gives null. An exception
            // from the constructor is logged under the OMIDLIB tag and also gives null.
            if (mechanism != null && context != null) {
                if ("FireTVFOSDAT".equals(mechanism)) {
                    return new ads_mobile_sdk.zs0(context);
                }
            }
        } catch (Exception e) {
            Log.e("OMIDLIB", "Error creating attestation mechanism: " + mechanism, e);
        }

        return null;

    }

    // Writes the value in 7-bit groups, optionally zigzag-encoded first.
    public static void writeVarint(long value, ads_mobile_sdk.wo output, boolean zigzag) throws IOException {

        long[] parts = new long[] {2000490107L, 1476547902L, 1834034217L, 268849430L, 1839467528L, 4368198174L, 449620248L, 1652701270L, 1629190168L};
        long first = parts[0];
        long second = parts[1];
        long third = parts[2];
        long mask = (~first & second | third) + (first & parts[3] | parts[4]) - parts[5] + parts[6] ^ parts[7] % parts[8];
        int shift = ConstantDecoder.decode(1027101999, 1121861623, 2097482120, 23637094) ^ 0x47a381c;
        // Zigzag keeps small negative numbers short: -1 becomes (-2) ^ (-1) = 1, and 1 becomes 2 ^
        // 0 = 2.
        long remaining = zigzag ? (value << 1) ^ (value >> 63) : value;
        int num = 1;

        while (true) {
            // Each pass masks the next group off the low end and shifts remaining down by seven
            // bits. The shift uses >>>, which fills with zeros, so even a negative value reaches 0
            // and ends the loop.
            long group = remaining & mask;
            remaining >>>= 7;
            boolean more;
            if (remaining == 0L) {
                int previous = num;
                num++;
                if (previous >= 0) {
                    more = false;
                }
                else {
                    more = true;
                }
            }
            else {
                more = true;
            }

            int bits = (int) group;
            int encoded = bits;
            // A byte with more groups after it gets its 0x80 bit set; the last byte is written
            // without it.
            if (more) {
                encoded = (bits | 0x80) << shift >> shift;
            }

            byte out = (byte) encoded;
            ((ByteArrayOutputStream) output.a).write(out);
            if (!more) {
                break;
            }
        }

    }

    @Override
    public final Object fromNumber(int number) {

        // Numbers the lookup does not know map to UNRECOGNIZED instead of null.
        ads_mobile_sdk.bw1 value = ads_mobile_sdk.bw1.a(number);
        return value == null ? ads_mobile_sdk.bw1.UNRECOGNIZED : value;
    }

    @Override
    public final void logLoadError(LoadError error) {
        // Logs only the error's detail, under the UserMessagingPlatform tag.
        Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=" + error.detail);
    }

    @Override
    public final Object getValue() {

        // Types 13 and 29 have no case of their own and take the default branch, as would any
        // other value.
        switch (this.type) {
            case 14: {
                Flags14 flags = (Flags14) FlagHolder14.INSTANCE.supplier.value;
                boolean enabled = (Boolean) Flags14.FLAG.get();
                return Boolean.valueOf(enabled);
            }
            case 15: {
                Flags15 flags = (Flags15) FlagHolder15.INSTANCE.supplier.value;
                boolean enabled = (Boolean) Flags15.FLAG.get();
                return Boolean.valueOf(enabled);
            }
            case 16: {
                // Each of these cases calls AdsFlagsHolder.SUPPLIER.get() first, then builds a
                // flag from a numeric key string, a boolean and an int, reads it and boxes the
                // result.
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45770418", true, 15).get();
                return Boolean.valueOf(enabled);
            }
            case 18: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45817380", false, 5).get();
                return Boolean.valueOf(enabled);
            }
            case 19: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45817640", false, 2).get();
                return Boolean.valueOf(enabled);
            }
            case 20: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45834224", false, 0).get();
                return Boolean.valueOf(enabled);
            }
            case 21: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45770412", true, 11).get();
                return Boolean.valueOf(enabled);
            }
            case 22: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45770773", true, 17).get();
                return Boolean.valueOf(enabled);
            }

            case 23: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45770415", true, 18).get();
                return Boolean.valueOf(enabled);
            }
            case 24: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45770443", true, 12).get();
                return Boolean.valueOf(enabled);
            }
            case 25: {
                AdsFlagsHolder.SUPPLIER.get();
                boolean enabled = (Boolean) AdsFlags.FLAG_FACTORY.create("45767976", true, 8).get();
                return Boolean.valueOf(enabled);
            }
            case 26: {
                Flags26 flags = (Flags26) FlagHolder26.INSTANCE.supplier.value;
                boolean enabled = (Boolean) Flags26.SECONDARY_FLAG.get();
                return Boolean.valueOf(enabled);
            }
            case 27: {
                // Reading FlagRegistry.ENTRIES initializes that class before the flag is read. The
                // two measurement cases also call DefaultStateHolder.SUPPLIER.get() before
                // building their flag.
                List entries = FlagRegistry.ENTRIES;
                DefaultStateHolder.SUPPLIER.get();
                return (Boolean) DefaultState.FLAG_FACTORY.create("measurement.rb.attribution.service", true, 4).get();
            }
            case 28: {
                List entries = FlagRegistry.ENTRIES;
                DefaultStateHolder.SUPPLIER.get();
                return (Boolean) DefaultState.FLAG_FACTORY.create("measurement.rb.attribution.enable_trigger_redaction", true, 5).get();
            }
            default: {
                List entries = FlagRegistry.ENTRIES;
                DefaultFlags flags = (DefaultFlags) DefaultFlagHolder.INSTANCE.supplier.value;
                return (Boolean) DefaultFlags.FLAG.get();
            }
        }
    }

    @Override
    public final Object apply(DependencyContainer value) {
        return AnalyticsConnectorRegistrar.zza(value);
    }

    @Override
    public final Object get2() {
        // Each call returns a new ProvidedValue.
        return new ProvidedValue();
    }
}
