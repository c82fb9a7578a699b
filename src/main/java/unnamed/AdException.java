/*
 * Wraps a message string, passing it unchanged to the parent class constructor.
 */
package unnamed;

public final class AdException extends ads_mobile_sdk.da {
    public AdException(String str) {
        super(str);
    }
}
