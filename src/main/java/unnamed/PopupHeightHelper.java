/*
 * Static helper returning PopupWindow.getMaxAvailableHeight for an anchor view and vertical
 * offset, optionally ignoring bottom decorations.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupHeightHelper {
    public static int maxAvailableHeight(PopupWindow popupWindow, View view, int yOffset, boolean ignoreBottomDecorations) {
        int availableHeight = popupWindow.getMaxAvailableHeight(view, yOffset, ignoreBottomDecorations);
        return availableHeight;
    }
}
