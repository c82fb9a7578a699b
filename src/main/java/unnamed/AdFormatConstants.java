/*
 * Holds one shared constant, the default format, set to z01.a.
 */
package unnamed;

public interface AdFormatConstants {

  static final ads_mobile_sdk.z01 defaultFormat = ads_mobile_sdk.z01.a;
}
