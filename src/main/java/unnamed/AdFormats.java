/*
 * Holds a fixed list of three nx2 values, checked for nulls before being wrapped.
 */
package unnamed;

public abstract class AdFormats {
    public static final ArrayBackedList formats;

    static {
        Object[] os = {ads_mobile_sdk.nx2.r, ads_mobile_sdk.nx2.n, ads_mobile_sdk.nx2.p};
        Checks.checkElementsNotNull(3, os);
        formats = ImmutableLists.fromArray(3, os);
    }
}
