/*
 * Drop-down popup whose list is a HoverListView wired back to this view. Peer events from the list
 * reach this view as a ConnectionListener and are passed on to the optional listener.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class HoverableMenuView extends AnchoredDropDownPopup implements ConnectionListener {

    /**
     * While this is null, onPeerAdded and onPeerRemoved calls are silently dropped.
     */
    public MenuHoverDelegate listener;

    @Override
    public final void onPeerAdded(MenuModel listener, ItemSource origin) {
        // The listener is read into a local once, so a reset between the null check and the call
        // cannot cause a NullPointerException.
        MenuHoverDelegate resolvedListener = this.listener;
        if (resolvedListener != null) {
            resolvedListener.onPeerAdded(listener, origin);
        }
    }

    @Override
    public final void onPeerRemoved(MenuModel listener, ItemSource origin) {
        MenuHoverDelegate resolvedListener = this.listener;
        if (resolvedListener != null) {
            resolvedListener.onPeerRemoved(listener, origin);
        }
    }

    public HoverableMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final ListViewHolder createDropDownList(Context context, boolean hoverListener) {
        HoverListView hoverMenuListView = new HoverListView(context, hoverListener);
        // Registering this view lets the list's callbacks arrive through the ConnectionListener
        // methods above.
        hoverMenuListView.setHoverListener(this);
        return hoverMenuListView;
    }
}
