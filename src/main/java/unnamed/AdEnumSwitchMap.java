/*
 * Builds a lookup table sized to the MethodToInvoke value count, giving slots 3, 4, 2, 5 and 6 the
 * case numbers 1 to 5. Each store sits in its own try, so a NoSuchFieldError skips only that
 * entry, and the other slots stay 0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class AdEnumSwitchMap {

  public static final int[] $SwitchMap$ads_mobile_sdk$v01$d = new int[MethodToInvoke.values().length];

  static {
    try {
      $SwitchMap$ads_mobile_sdk$v01$d[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ads_mobile_sdk$v01$d[4] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ads_mobile_sdk$v01$d[2] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ads_mobile_sdk$v01$d[5] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $SwitchMap$ads_mobile_sdk$v01$d[6] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
