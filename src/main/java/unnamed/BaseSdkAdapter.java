/*
 * Fixes the superclass constructor arguments to null and false for every subclass.
 */
package unnamed;

public abstract class BaseSdkAdapter extends ads_mobile_sdk.se1 {

    public BaseSdkAdapter() {
        super(null, false);
    }
}
