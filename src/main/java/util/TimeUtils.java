package util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen and keyboard helpers of the older screens (the colour dialog).
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A phone-sized screen: its smaller side is under 600 dp. */
    public static boolean isCompactScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** The top of view inside ancestor's content: the tops of view and each parent below ancestor, summed. */
    public static int getRelativeTop(View view, View ancestor) {
        int top = 0;
        View current = view;
        while (current != null && current != ancestor) {
            top += current.getTop();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return top;
    }

    public static void hideKeyboard(Context context, View focus) {
        if (focus == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
