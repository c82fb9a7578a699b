package ads_mobile_sdk;

/** Stand-in for the mobile ads SDK's banner size holder. */
public final class hm1 {
    /** The banner size; the stand-in keeps none. */
    public final Object l() {
        return null;
    }
}
