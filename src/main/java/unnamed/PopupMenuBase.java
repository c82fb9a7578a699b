/*
 * Base for popup menus that show a menu's items in a list. It declares the positioning and
 * behaviour setters that subclasses implement, turns a list click into the menu's item action, and
 * measures list items to size the popup. As a presenter it expands no action views, reports id 0
 * and ignores initForMenu.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class PopupMenuBase implements Dismissible, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect bounds;

    // Width of the widest item, capped at the given limit
    public static int measureMaxItemWidth(ListAdapter listAdapter, Context context, int i) {
        int count = listAdapter.getCount();
        View view = null;
        FrameLayout frameLayout = null;
        int itemViewType = 0;
        int maxWidth = 0;
        // Example: item widths 40 and 120 with a limit of 100 return 100 at the second item; an
        // empty adapter returns 0.
        for (int i2 = 0; i2 < count; i2++) {
            int itemViewType2 = listAdapter.getItemViewType(i2);
            // A recycled view is passed back to getView only while the view type stays the same,
            // since a view of another type cannot be reused.
            if (itemViewType2 != itemViewType) {
                view = null;
                itemViewType = itemViewType2;
            }
            // One FrameLayout, made once, is the parent for every getView call so items can be
            // inflated with layout params.
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i2, view, frameLayout);
            // Zero specs are MeasureSpec.UNSPECIFIED for both dimensions, so each item reports its
            // natural width.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            if (width >= i) {
                return i;
            }
            if (width > maxWidth) {
                maxWidth = width;
            }
        }
        return maxWidth;
    }

    public abstract void setAnchorView(View view);

    public abstract void setDropDownGravity(int i);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setHorizontalOffset(int i);

    public abstract void setModal(boolean z);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setVerticalOffset(int i);

    @Override
    public final boolean collapseItemActionView(ItemSource itemSource) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(ItemSource itemSource) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final void initForMenu(Context context, MenuBuilder menuBuilder) {
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // A list with headers wraps the MenuAdapter, so it is unwrapped to reach the menu; the
        // item itself still comes from the outer adapter, whose positions count the headers.
        MenuAdapter menuAdapter = listAdapter instanceof HeaderViewListAdapter ? (MenuAdapter) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuAdapter) listAdapter;
        // Cascading popups pass flag 4 to performItemAction, every other popup passes 0.
        menuAdapter.menu.performItemAction((MenuItem) listAdapter.getItem(i), this, !(this instanceof CascadingPopup) ? 0 : 4);
    }

    public void setMenuBuilder(MenuBuilder menuBuilder) {
    }
}
