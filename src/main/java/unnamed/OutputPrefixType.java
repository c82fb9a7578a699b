package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcel;
import android.text.TextUtils;

public final class OutputPrefixType implements KeyProvider, StateListener, SpanProcessor, ExecuteParams
{
    /**
     * Several constants share a name under different ids, such as TINK_0 and TINK_1. No equals is
     * defined, so they compare by identity only.
     */
    public static final OutputPrefixType TINK_0 = new OutputPrefixType("TINK", (byte) 0);
    public static final OutputPrefixType CRUNCHY_0 = new OutputPrefixType("CRUNCHY", (byte) 0);
    public static final OutputPrefixType LEGACY_0 = new OutputPrefixType("LEGACY", (byte) 0);
    public static final OutputPrefixType NO_PREFIX_0 = new OutputPrefixType("NO_PREFIX", (byte) 0);
    public static final OutputPrefixType TINK_1 = new OutputPrefixType("TINK", (byte) 1);
    public static final OutputPrefixType CRUNCHY_1 = new OutputPrefixType("CRUNCHY", (byte) 1);
    public static final OutputPrefixType NO_PREFIX_1 = new OutputPrefixType("NO_PREFIX", (byte) 1);
    public static final OutputPrefixType TINK_2 = new OutputPrefixType("TINK", (byte) 2);
    public static final OutputPrefixType CRUNCHY_2 = new OutputPrefixType("CRUNCHY", (byte) 2);
    public static final OutputPrefixType NO_PREFIX_2 = new OutputPrefixType("NO_PREFIX", (byte) 2);
    public static final OutputPrefixType IEEE_P1363_3 = new OutputPrefixType("IEEE_P1363", (byte) 3);
    public static final OutputPrefixType EMPTY_3 = new OutputPrefixType("", (byte) 3);
    public static final OutputPrefixType TINK_4 = new OutputPrefixType("TINK", (byte) 4);
    public static final OutputPrefixType NO_PREFIX_4 = new OutputPrefixType("NO_PREFIX", (byte) 4);
    public static final OutputPrefixType TINK_5 = new OutputPrefixType("TINK", (byte) 5);
    public static final OutputPrefixType CRUNCHY_5 = new OutputPrefixType("CRUNCHY", (byte) 5);
    public static final OutputPrefixType NO_PREFIX_5 = new OutputPrefixType("NO_PREFIX", (byte) 5);
    public final byte variantId;
    /**
     * Unlike variantId this field is not final, so the name can be reassigned after construction,
     * even on the shared constants.
     */
    public String prefixName;

    public OutputPrefixType(String prefixName, byte variantId) {
        this.variantId = variantId;
        this.prefixName = prefixName;
    }

    @Override
    public final String getKey() {
        return prefixName;
    }

    @Override
    public final void accept(Object target, Object callback) {
        // target must be a RemoteServiceClient and callback a StatusCallback, or these casts throw
        // ClassCastException.
        StatusCallback wrapper = (StatusCallback) callback;
        RemoteServiceClient strategy = (RemoteServiceClient) target;

        int progressMonitor = StringRequestClient.MODE_NONE;
        StatusCallbackStub adapter = new StatusCallbackStub(wrapper);

        AidlProxy service = (RemoteServiceProxy) strategy.getService();
        String x = this.prefixName;

        // Builds the request parcel with the callback stub as a binder interface first and the
        // name second, then sends it as transaction code 5; no reply is read here.
        Parcel data = service.obtainRequest();
        ParcelUtils2.writeStrongInterface(data, adapter);
        data.writeString(x);
        service.transactVoid(data, 5);
    }

    @Override
    public final boolean matches(CharSequence input, int start, int end, MatchMetadata matchState) {
        CharSequence text = input.subSequence(start, end);

        if (TextUtils.equals(text, this.prefixName)) {
            // Keeps the low two bits of flags, clears the rest and sets bit value 4. Example:
            // flags 11 (binary 1011) becomes 7 (binary 0111).
            matchState.flags = (matchState.flags & 3) | 4;
            // Returns false only on an exact match of the sub-sequence with the name; any other
            // text returns true and leaves flags untouched.
            return false;
        }

        return true;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final Object createHandler() {
        // Each call starts a new thread named after prefixName with priority 10 and returns a
        // Handler on its looper. The thread is not stopped here.
        HandlerThread thread = new HandlerThread(prefixName, 10);
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Override
    public final void setCallback(Callback callback) {
    }

    @Override
    public final String toString() {
        // Ids 0 to 5 all return the name. Other ids, such as 7 from the no-argument constructor,
        // fall back to Object's class-and-hash text.
        switch (variantId) {
            case 0:
                return prefixName;
            case 1:
                return prefixName;
            case 2:
                return prefixName;
            case 3:
                return prefixName;
            case 4:
                return prefixName;
            case 5:
                return prefixName;
            default:
                return super.toString();
        }
    }

    /**
     * Leaves prefixName null, so getKey returns null and toString uses the default Object form.
     */
    public OutputPrefixType() {
        variantId = 7;
    }
}
