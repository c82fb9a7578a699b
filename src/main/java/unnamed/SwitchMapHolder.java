/*
 * Holds a lookup table sized to the number of MethodToInvoke constants. It is filled once, when
 * the class initializes, so a switch can branch on the stored case number instead of on the
 * ordinal.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

public abstract class SwitchMapHolder {
    /**
     * Maps MethodToInvoke ordinals to case numbers 1 to 7. Any ordinal not listed stays 0.
     */
    public static final int[] $SwitchMap$ads_mobile_sdk$v01$d = new int[MethodToInvoke.values().length];

    static {
        try {
            // Each store sits in its own try, so a NoSuchFieldError caught at one entry still lets
            // the later entries be filled; e.g. ordinal 0 ends up as case 6.
            $SwitchMap$ads_mobile_sdk$v01$d[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$ads_mobile_sdk$v01$d[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
