/*
 * Builds and shows a popup menu for a MenuBuilder anchored to a view. getPopup lazily creates a
 * cascading popup when the display's smaller side reaches a minimum width, and a standard popup
 * otherwise. It copies the stored menu, anchor, callback, overlap and gravity settings into the
 * new popup and caches it. show and showAt work through that cached popup. dismiss drops the cache
 * and notifies the dismiss listener, so the next show builds a new popup with the current
 * settings.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.nordavik.flashlight.R;

public class MenuPopupHelper {
    public final MenuBuilder menu;
    public final boolean overflowOnly;
    public View anchorView;
    public final int popupStyleAttr;
    public LifecycleListener callback;
    public PopupWindow.OnDismissListener dismissListener;
    public int gravity;
    public boolean overlapAnchor;
    public PopupMenuBase popup;
    public final Context context;
    public final PopupDismissListener2 touchListener;

    public final PopupMenuBase getPopup() {
        PopupMenuBase popUpView = this.popup;

        if (popUpView == null) {
            // getRealSize includes system decorations; only the smaller of width and height is
            // compared, so rotating the device does not change which popup type is chosen.
            Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);

            int smallestWidth = Math.min(point.x, point.y);
            int minWidth = context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width);

            if (smallestWidth >= minWidth) {
                popUpView = new CascadingPopup(this.context, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            } else {
                popUpView = new StandardPopup(this.context, this.menu, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            }

            popUpView.setMenu(this.menu);
            popUpView.setOnDismissListener(this.touchListener);
            popUpView.setAnchorView(this.anchorView);
            popUpView.setCallback(this.callback);
            popUpView.setOverlapAnchor(this.overlapAnchor);
            popUpView.setGravity(this.gravity);
            this.popup = popUpView;
        }

        return popUpView;
    }

    public final boolean isShowing() {
        PopupMenuBase popup;
        return (popup = this.popup) != null && popup.isShowing();
    }


    public void dismiss() {
        // Clearing the cache first means later setters only store their values until getPopup
        // builds the next popup.
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;

        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    public final void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
        PopupMenuBase popup = this.popup;
        if (popup != null) {
            popup.setOverlapAnchor(overlapAnchor);
        }
    }

    public final void show() {
        if (!isShowing()) {
            // Without an anchor the helper reports an illegal state instead of showing anything; a
            // popup that is already showing is left as it is.
            if (anchorView != null) {
                showAt(0, 0, false, false);
            } else {
                ErrorLog.illegalState("MenuPopupHelper cannot be used without an anchor");
            }
        }
    }

    public final void showAt(int x, int y, boolean positioned, boolean showTitle) {
        PopupMenuBase shownPopup = this.getPopup();

        shownPopup.setShowTitle(showTitle);
        if (positioned) {
            // When the absolute gravity resolves horizontally to RIGHT (mask 7 gives 5), x is
            // moved left by the anchor width before it becomes the horizontal offset.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }

            shownPopup.setHorizontalOffset(x);
            shownPopup.setVerticalOffset(y);
            // Square of 48dp centred on the given point
            int halfSize = (int) (this.context.getResources().getDisplayMetrics().density * 48.0F / 2.0F);
            // For a density of 2.0, halfSize is 48 px, so the point (100, 200) gives the bounds
            // (52, 152, 148, 248).
            shownPopup.bounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }

        shownPopup.show();
    }

    public MenuPopupHelper(Context context, MenuBuilder menu, View anchor, boolean overflowOnly, int popupStyleAttr, int resId) {
        // 8388611 is Gravity.START, which stays the default until a caller changes gravity.
        this.gravity = 8388611;
        this.touchListener = new PopupDismissListener2(this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchor;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
    }
    public MenuPopupHelper(PopupContext popupContext, MenuBuilder menu, View anchor) {
        this(popupContext, menu, anchor, false, R.attr.popupMenuStyle, 0);
    }
}
