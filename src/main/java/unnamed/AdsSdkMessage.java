/*
 * Passes its string argument unchanged to the ur1 superclass constructor.
 */
package unnamed;

public final class AdsSdkMessage extends ads_mobile_sdk.ur1 {
    public AdsSdkMessage(String str) {
        super(str);
    }
}
