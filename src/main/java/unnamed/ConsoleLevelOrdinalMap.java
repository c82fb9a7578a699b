/*
 * Maps each WebView console message level's ordinal to a case number for int switches: ERROR 1,
 * WARNING 2, DEBUG 3, and any other level, such as LOG or TIP, 0.
 */
package unnamed;

import android.webkit.ConsoleMessage;

@SuppressWarnings("ALL")
public abstract class ConsoleLevelOrdinalMap {
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        // Sized from values() at run time, so the table has a slot for every level the platform
        // defines.
        int[] iArr = new int[ConsoleMessage.MessageLevel.values().length];
        // A level absent at run time throws NoSuchFieldError, which is swallowed so its slot stays
        // 0.
        try {
            iArr[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = iArr;
    }
}
