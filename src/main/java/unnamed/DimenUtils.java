/*
 * Converts dp to pixels by scaling with the context's display density, so 8 dp at density 2.0
 * gives 16 px.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Density helper of the editor views. */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
