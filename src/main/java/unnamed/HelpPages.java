package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.AuxActivity;

/**
 * Opens the help pages in AuxActivity: the app's HTML help, the page about strobes, and the user
 * guide on the web.
 */
public final class HelpPages {
    private HelpPages() {
    }

    public static void showUserGuide(Activity activity) {
        activity.startActivity(new Intent(activity, AuxActivity.class).setAction("userGuide")
                .putExtra("extraUrl", activity.getString(R.string.user_guide_url))
                .putExtra(Intent.EXTRA_TITLE, R.string.action_user_guide));
    }

    /** The app's help page. */
    public static void showHelp(Activity activity, ActivatedItemRegistry services) {
        showHtml(activity, R.string.action_app_help, activity.getString(R.string.app_help));
    }

    public static void showAboutStrobe(Activity activity, ActivatedItemRegistry services) {
        showHtml(activity, R.string.pref_about_strobe_title, activity.getString(R.string.about_strobe));
    }

    private static void showHtml(Activity activity, int titleRes, String body) {
        String page = activity.getString(R.string.app_help_page_start, activity.getString(titleRes)) + body + "</body></html>";
        activity.startActivity(new Intent(activity, AuxActivity.class).setAction("appHelp")
                .putExtra(Intent.EXTRA_HTML_TEXT, page)
                .putExtra(Intent.EXTRA_TITLE, titleRes));
    }

    /**
     * Hands an HTML page to an app that shows web pages; false when there is none, so that the
     * caller shows it itself.
     */
    public static boolean showExternally(Context context, String html) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("data:text/html;charset=utf-8," + Uri.encode(html)));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
