/*
 * Each instance carries a byte code that picks its behaviour in the interface methods that depend
 * on it. getFlagValue reads a boolean or long setting for the code, and mapToAdFormat turns an int
 * into one of two enum families. Other methods ignore the code: byte array copying and slicing, a
 * main-thread test, and handling of "attest" commands that carry JSON arguments. The public
 * constants are shared, preconfigured instances, one for each code used.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import ads_mobile_sdk.bk1;
import ads_mobile_sdk.da4;
import ads_mobile_sdk.eh2;
import ads_mobile_sdk.ra;
import ads_mobile_sdk.t21;
import ads_mobile_sdk.y80;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class OmidAttestationListener implements EnumResolver, StringLookup, JsonSink, BufferReader, FlagSource, ValueSource2 {
  /**
   * Set once in the constructor; it selects the branch in getFlagValue and mapToAdFormat.
   */
  public final byte code;
  public static final OmidAttestationListener AD_FORMAT_MAP = new OmidAttestationListener((byte) 9);
  public static final OmidAttestationListener BYTE_SOURCE = new OmidAttestationListener((byte) 12);
  public static final OmidAttestationListener CONFIG_FLAG = new OmidAttestationListener((byte) 13);
  public static final OmidAttestationListener PROVIDER_FLAG = new OmidAttestationListener((byte) 14);
  public static final OmidAttestationListener FLAG_45770616 = new OmidAttestationListener((byte) 15);
  public static final OmidAttestationListener FLAG_45784434 = new OmidAttestationListener((byte) 16);
  public static final OmidAttestationListener FLAG_45816274 = new OmidAttestationListener((byte) 17);
  public static final OmidAttestationListener FLAG_45817994 = new OmidAttestationListener((byte) 18);
  public static final OmidAttestationListener FLAG_45835040 = new OmidAttestationListener((byte) 19);
  public static final OmidAttestationListener FLAG_45771837 = new OmidAttestationListener((byte) 20);
  public static final OmidAttestationListener FLAG_45770413 = new OmidAttestationListener((byte) 21);
  public static final OmidAttestationListener FLAG_45770414 = new OmidAttestationListener((byte) 22);
  public static final OmidAttestationListener FLAG_45770416 = new OmidAttestationListener((byte) 23);
  public static final OmidAttestationListener FLAG_45770417 = new OmidAttestationListener((byte) 24);
  public static final OmidAttestationListener EXTRA_FLAG = new OmidAttestationListener((byte) 25);
  public static final OmidAttestationListener AD_ID_CACHE_TIME = new OmidAttestationListener((byte) 26);
  public static final OmidAttestationListener UUID_GENERATION = new OmidAttestationListener((byte) 27);
  public static final OmidAttestationListener MAX_TRIGGER_URIS_QUERIED = new OmidAttestationListener((byte) 28);
  public static final OmidAttestationListener TRIGGER_URIS_HIGH_PRIORITY = new OmidAttestationListener((byte) 29);

  public OmidAttestationListener(byte code) { this.code = code; }

  @Override
  public final void flush() {}

  @Override
  public final String lookupString(String name, String value)
  {
    return null;
  }

  @Override
  public final byte[] copyByteRange(byte[] bytes, int offset, int length) {
    // Copies length bytes starting at offset; for example, offset 2 and length 3 copy indices 2 to
    // 4. Arrays.copyOfRange throws when offset is negative or past the array's end, and pads with
    // zeros when offset plus length runs past the end.
    return Arrays.copyOfRange(bytes, offset, length + offset);
  }

  public static final boolean isMainThread()
  {
    // True only when the calling thread's looper is the main looper; a thread with no looper gets
    // null here and so false.
    return Looper.myLooper() == Looper.getMainLooper();
  }

  @Override
  public final Object getFlagValue() {
    // Codes 13 to 28 each read one setting, and any other code falls to the default branch, which
    // reads the high-priority trigger URI flag. The codes 15 to 24 each pair a flag name with its
    // own default and an extra int argument.
    switch (this.code) {
    case 13: {
      DefaultOptions options = (DefaultOptions) ConfigSupplier.INSTANCE.lazy.value;
      boolean booleanValue = (Boolean) DefaultOptions.FLAG.get();
      return new Boolean(booleanValue);
    }
    case 14: {
      ProviderFlags flags = (ProviderFlags) SingletonProvider.INSTANCE.lazy.value;
      boolean booleanValue = (Boolean) ProviderFlags.FLAG.get();
      return new Boolean(booleanValue);
    }
    case 15: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45770616", true, 9).get();
      return new Boolean(booleanValue);
    }
    case 16: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45784434", false, 6).get();
      return new Boolean(booleanValue);
    }
    case 17: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45816274", false, 4).get();
      return new Boolean(booleanValue);
    }
    case 18: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45817994", false, 3).get();
      return new Boolean(booleanValue);
    }
    case 19: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45835040", false, 7).get();
      return new Boolean(booleanValue);
    }
    case 20: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45771837", false, 10).get();
      return new Boolean(booleanValue);
    }
    case 21: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45770413", true, 16).get();
      return new Boolean(booleanValue);
    }
    case 22: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45770414", true, 13).get();
      return new Boolean(booleanValue);
    }
    case 23: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45770416", true, 19).get();
      return new Boolean(booleanValue);
    }
    case 24: {
      ComponentProvider.INSTANCE.get();
      boolean booleanValue = (Boolean) ComponentFlags.FACTORY.booleanFlag("45770417", true, 14).get();
      return new Boolean(booleanValue);
    }
    case 25: {
      ExtraFlags flags = (ExtraFlags) ExtraFlagsSupplier.INSTANCE.lazy.value;
      boolean booleanValue = (Boolean) ExtraFlags.FLAG.get();
      return new Boolean(booleanValue);
    }
    case 26: {
      List flags = FlagRegistry.FLAGS;
      AdIdCacheSupplier.INSTANCE.get();
      // This is the only branch that returns a Long rather than a Boolean; its default is 3600000,
      // which is one hour if the value is in milliseconds.
      return (Long) AdIdCacheFlags.FACTORY.longFlag(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
    }
    case 27: {
      List flags = FlagRegistry.FLAGS;
      SingletonSupplier.INSTANCE.get();
      return (Boolean) DefaultState.FACTORY.booleanFlag("measurement.rb.attribution.uuid_generation", true, 6).get();
    }
    case 28: {
      List flags = FlagRegistry.FLAGS;
      SingletonSupplier.INSTANCE.get();
      return (Boolean) DefaultState.FACTORY.booleanFlag("measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once",
          true, 2).get();
    }
    default: {
      List flags = FlagRegistry.FLAGS;
      SingletonSupplier.INSTANCE.get();
      return (Boolean) DefaultState.FACTORY.booleanFlag("measurement.rb.attribution.service.trigger_uris_high_priority", true, 1)
          .get();
    }
    }
  }

  @Override
  public final Object mapToAdFormat(int i)
  {
    Enum result = null;
    // Code 0 maps into the y80 values and falls back to UNSPECIFIED; every other code,
    // AD_FORMAT_MAP included, maps into the t21 values. For example, with code 9, i equal to 3
    // gives FORMAT_REWARDED, and i equal to 12 gives UNRECOGNIZED.
    switch (this.code) {
    case 0: {
      Enum fallback = y80.UNSPECIFIED;
      switch (i) {
      case 0:
        result = fallback;
        break;
      case 1:
        result = y80.TAILORED_WARNING_CT_BASE;
        break;
      case 2:
        result = y80.TAILORED_WARNING_CT;
        break;
      case 3:
        result = y80.TAILORED_WARNING_CT_ACCOUNT_INFO;
        break;
      case 4:
        result = y80.TAILORED_WARNING_SUSPICIOUS_BASE;
        break;
      case 5:
        result = y80.TAILORED_WARNING_SUSPICIOUS;
        break;
      default:
        break;
      }

      return result != null ? result : fallback;
    }
    default:
      switch (i) {
      case 0:
        result = t21.FORMAT_UNKNOWN;
        break;
      case 1:
        result = t21.FORMAT_BANNER;
        break;
      case 2:
        result = t21.FORMAT_INTERSTITIAL;
        break;
      case 3:
        result = t21.FORMAT_REWARDED;
        break;
      case 4:
        result = t21.FORMAT_REWARDED_INTERSTITIAL;
        break;
      case 5:
        result = t21.FORMAT_APP_OPEN;
        break;
      case 6:
        result = t21.FORMAT_NATIVE;
        break;
      case 7:
        result = t21.FORMAT_ICON;
        break;
      case 8:
        result = t21.FORMAT_SWIPEABLE_INTERSTITIAL;
        break;
      case 9:
        result = t21.FORMAT_SQUEEZEBACK;
        break;
      default:
        break;
      }
      return result == null ? t21.UNRECOGNIZED : result;
    }
  }

  @Override
  public final byte readByte(da4 kt, int i) {
    // Delegates to the byte-at method of kt; the code is not consulted.
    return kt.a(i);
  }

  @Override
  public final da4 slice(da4 kt, int i, int i2) {
    // Treats i as an inclusive start and i2 as an exclusive end within the byte array held in kt's
    // field a. For example, i 1 and i2 4 copy three bytes into a new da4. A negative i, i greater
    // than i2, or i2 past the array's length throws IndexOutOfBoundsException, and equal bounds
    // give an empty array.
    if (i >= 0 && i <= i2) {
      byte[] arr1 = kt.a;
      if (i2 <= arr1.length) {
        if (i > i2 || i2 > arr1.length) {
          throw new IndexOutOfBoundsException();
        }
        int i3 = i2 - i;
        byte[] arr2;
        if (i3 == 0) {
          arr2 = new byte[0];
        } else {
          arr2 = new byte[i3];
          System.arraycopy(arr1, i, arr2, 0, i3);
        }
        return new da4(arr2);
      }
    }
    throw new IndexOutOfBoundsException();
  }

  @Override
  public final BufferReader duplicate() {
    return new OmidAttestationListener((byte) 4);
  }

  @Override
  public final String getName() {
    // The name under which this object is registered to receive JSON commands.
    return "omidJsAttestationListener";
  }

  @Override
  public final void send(String command, JSONObject json) {
    // Commands other than "attest" are ignored. A missing "mechanism", "version" or
    // "attestationArgs" field, or any other failure in this block, is caught and logged under the
    // "OMIDLIB" tag, so nothing propagates to the caller.
    if ("attest".equals(command)) {
      try {
        String mechanism = json.getString("mechanism");
        String version = json.getString("version");
        HashMap args = eh2.a(json.getJSONObject("attestationArgs"));
        // The version is added to the argument map after it is built, so it replaces any "version"
        // entry that came from attestationArgs.
        args.put("version", version);
        Context context = bk1.b.a.getApplicationContext();
        ra attestationListener = new ra(args);
        Attestation.attest(context, mechanism, attestationListener);
      } catch (Exception e) {
        Log.e("OMIDLIB", "Error processing attestation request", e);
      }
    }
  }
}
