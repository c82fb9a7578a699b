package ads_mobile_sdk;

/** Stand-in for the mobile ads SDK's component holder. */
public final class z01 {
    private static final sg0 component = new sg0();

    public static Object a() {
        return component;
    }
}
