package unnamed;

import ads_mobile_sdk.v01;
import ads_mobile_sdk.v01$a;

public final class AdsSdkWrapper3 extends v01$a
{
  public AdsSdkWrapper3(v01 obj)
  {
    super(obj);
  }
}
