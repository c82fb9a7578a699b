package unnamed.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * appcompat's MenuPopupHelper with the two members the app's popups use that it lacks: showing
 * over its anchor, and the dismiss listener as a field, handed on when the popup shows.
 */
@SuppressLint("RestrictedApi")
public class MenuPopupHelper extends androidx.appcompat.view.menu.MenuPopupHelper {
    public PopupWindow.OnDismissListener dismissListener;
    private final View anchor;
    private boolean overlapAnchor;

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor) {
        super(context, menu, anchor);
        this.anchor = anchor;
    }

    public final void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    // The same members under the names the slide editor's row popups call them by
    // (LayerMenuClickListener): d sets the overlap, j is the dismiss listener, e shows.

    public PopupWindow.OnDismissListener j;

    public final void d(boolean overlapAnchor) {
        setOverlapAnchor(overlapAnchor);
    }

    public final void e() {
        if (j != null) {
            dismissListener = j;
        }
        show();
    }

    @Override
    public void show() {
        setOnDismissListener(dismissListener);
        if (overlapAnchor) {
            // Offsets count from the anchor's bottom, so this puts the popup's top on the anchor's.
            show(0, -anchor.getHeight());
        } else {
            super.show();
        }
    }
}
