/*
 * Extends v01$a with one setter that calls d$4, passes OptionCodes.toValue(i) to ms0.a0 on the
 * wrapped message, then ORs 8 into Y's result and hands that to Z.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdSdkBuilder extends v01$a {
  public final void setOptionFlags(int i) {
    d$4();
    ads_mobile_sdk.ms0 message = (ads_mobile_sdk.ms0) this.b;
    // getClass() acts as a null check here: it throws NullPointerException when this.b is null.
    message.getClass();
    ads_mobile_sdk.ms0.a0(message, OptionCodes.toValue(i));
    ads_mobile_sdk.ms0.Z(message, ads_mobile_sdk.ms0.Y(message) | 8);
  }

  public AdSdkBuilder(ads_mobile_sdk.v01 baseObject) {
    super(baseObject);
  }
}
