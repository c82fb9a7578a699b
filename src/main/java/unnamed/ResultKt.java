package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Under the name the decompiled callers use: kotlin.ResultKt's throwOnFailure, and the help page
 * starters of HelpPages.
 */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void showAboutStrobe(Activity activity, ActivatedItemRegistry services) {
        HelpPages.showAboutStrobe(activity, services);
    }

    public static void showUserGuide(Activity activity) {
        HelpPages.showUserGuide(activity);
    }

    public static boolean showExternally(Context context, String html) {
        return HelpPages.showExternally(context, html);
    }
}
