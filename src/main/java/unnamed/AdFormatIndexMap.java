/*
 * Sets up a lookup table with one slot per MethodToInvoke constant, filled once when the class
 * loads. Five chosen slots get the case numbers 1 to 5. Every other slot stays 0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class AdFormatIndexMap {
    // Maps enum ordinals to the case labels of a switch over MethodToInvoke.
    public static final int[] $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format = new int[MethodToInvoke.values().length];

    static {
        // Each store has its own try block, so a NoSuchFieldError caught for one store does not
        // stop the stores after it.
        try {
            $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$ads_mobile_sdk$AdFormatTypes$Format[6] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
