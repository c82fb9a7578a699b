/*
 * Keeps a drop-down popup in step with its adapter's data. A data change calls show again only
 * while the popup is showing, and an invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final AnchoredDropDownPopup popup;

    public PopupDataObserver(AnchoredDropDownPopup anchoredDropDownPopup) {
        this.popup = anchoredDropDownPopup;
    }

    @Override
    public final void onChanged() {
        AnchoredDropDownPopup popup = this.popup;
        // A hidden popup is not opened by a data change.
        if (popup.popupWindow.isShowing()) {
            popup.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
