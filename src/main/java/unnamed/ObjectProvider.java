/*
 * Converter contract that turns SDK values, primitives, a value key or no input at all into an
 * Object, with one method per source type. Which overload runs for an SDK value is chosen at
 * compile time from the argument's static type.
 */
package unnamed;

public interface ObjectProvider {

    Object fromSdkValue(ads_mobile_sdk.a83 value);

    Object fromSdkValue(ads_mobile_sdk.aq1 value);

    Object fromBoolean(boolean value);

    Object fromSdkValue(ads_mobile_sdk.d63 value);

    Object fromDefault();

    Object fromSdkValue(ads_mobile_sdk.e33 value);

    Object fromInt(int value);

    Object fromSdkValue(ads_mobile_sdk.l2 value);

    Object fromSdkValue(ads_mobile_sdk.lc value);

    Object fromLong(long value);

    Object fromSdkValue(ads_mobile_sdk.tq2 value);

    Object fromSdkValue(ads_mobile_sdk.ub1 value);

    Object fromSdkValue(ads_mobile_sdk.uh3 value);

    Object fromSdkValue(ads_mobile_sdk.uz value);

    Object fromValueKey(ValueKey valueKey);
}
