/*
 * Returns the bottom-left rounded corner; 3 is RoundedCorner.POSITION_BOTTOM_LEFT, and the result
 * may be null.
 */
package unnamed;

import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class WindowInsetsUtil {
    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        RoundedCorner corner = insets.getRoundedCorner(3);
        return corner;
    }
}
