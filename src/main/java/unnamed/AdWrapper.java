package unnamed;

import ads_mobile_sdk.v01$a;

public final class AdWrapper extends v01$a
{
  public AdWrapper(ads_mobile_sdk.v01 params)
  {
    super(params);
  }
}
