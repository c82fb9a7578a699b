/*
 * Builder that merges a map of extras into the container it wraps.
 */
package unnamed;

import ads_mobile_sdk.v01$a;

import java.util.Map;

public final class ExtraDataBuilder extends v01$a {
  public final void putExtras(Map values) {
    d$4();
    ads_mobile_sdk.mc0 container = (ads_mobile_sdk.mc0) this.b;
    // When Y(container).d() is false, Z first stores Y(container).f() back into the container. The
    // putAll below then writes into whatever Y returns after that.
    if (!ads_mobile_sdk.mc0.Y(container).d()) {
      ads_mobile_sdk.mc0.Z(container, ads_mobile_sdk.mc0.Y(container).f());
    }
    ads_mobile_sdk.mc0.Y(container).putAll(values);
  }

  public ExtraDataBuilder(ads_mobile_sdk.v01 builderOwner) {
    super(builderOwner);
  }
}
