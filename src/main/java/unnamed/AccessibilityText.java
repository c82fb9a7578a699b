package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.Locale;

/**
 * Text for a color, as shown in the hex fields and read out in content descriptions: "#" and the
 * six lower-case hex digits of its red, green and blue, e.g. 0xFFFF8000 gives "#ff8000". Callers
 * that show it upper-case it themselves.
 */
public final class AccessibilityText {
    private AccessibilityText() {
    }

    public static String toHexString(int color) {
        return String.format(Locale.US, "#%06x", color & 0xFFFFFF);
    }

    public static String formatColor(int color) {
        return toHexString(color);
    }

    public static String describeColor(int color) {
        return toHexString(color);
    }

    public static String describe(int color) {
        return toHexString(color);
    }

    public static String getLabel(int color) {
        return toHexString(color);
    }

    public static String colorDescription(int color) {
        return toHexString(color);
    }

    /**
     * Run when a snackbar shows (ViewCallbackAdapter): its message may wrap over as many lines as it
     * needs, so large font scales do not cut it off.
     */
    public static void setupAccessibility(Snackbar snackbar) {
        TextView text = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (text != null) {
            text.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * A list of repeat cards (the rotation and shape repeats pages) keeps the item editor's spacing
     * between its cards. A null context (no host activity) leaves the list as it is.
     */
    public static void attach(RecyclerView list, Context context) {
        if (context != null) {
            float spacing = context.getResources().getFloat(com.nordavik.flashlight.R.dimen.activated_item_edit_item_spacing);
            list.addItemDecoration(new GridSpacingItemDecoration(1, (int) (spacing * context.getResources().getDisplayMetrics().density)));
        }
    }

    public static void setupRecyclerView(RecyclerView list, Context context) {
        attach(list, context);
    }
}
