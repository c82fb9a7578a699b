/*
 * Closes the helper's popup menus whenever the popup window this listener is attached to is
 * dismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissListener2(MenuPopupHelper menuPopupHelper) {
        this.helper = menuPopupHelper;
    }

    @Override
    public final void onDismiss() {
        this.helper.dismissPopupMenus();
    }
}
