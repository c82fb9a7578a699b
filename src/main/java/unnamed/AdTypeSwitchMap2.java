/*
 * Holds a lookup table from protobuf MethodToInvoke ordinals to small case numbers, filled once
 * when the class loads, so a switch can branch on the resulting int.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class AdTypeSwitchMap2 {
    /**
     * Sized to the enum's constant count; slots not assigned below stay 0. Example: ordinal 2
     * reads as 3, ordinal 4 as 2.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType = new int[MethodToInvoke.values().length];

    static {
        try {
            $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdTypeHost$AdType[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
