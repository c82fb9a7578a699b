/*
 * List adapter over a menu's items that leaves out one position: the index in the menu's j list of
 * the menu's w item. When overflowOnly is set, items come from j after calling i(); otherwise they
 * come from l(). findExpandedIndex runs at construction and on every notifyDataSetChanged, so
 * expandedIndex is fresh before the list redraws. getCount and getItem then skip that slot.
 * getView draws a group divider when the menu's m() is true and an item's b differs from the one
 * above.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public int expandedIndex = -1;
    public boolean forceShowIcon;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final lx1 menu;
    public final boolean overflowOnly;

    public MenuAdapter(lx1 menuBuilder, LayoutInflater layoutInflater, boolean overflowOnly, int itemLayoutRes) {
        this.overflowOnly = overflowOnly;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutRes = itemLayoutRes;
        findExpandedIndex();
    }

    /** Stores the position of the menu's expanded item, or -1 when none is expanded. */
    public final void findExpandedIndex() {
        lx1 menuBuilder = this.menu;
        ox1 expandedItem = menuBuilder.w;
        if (expandedItem != null) {
            // i() is called before j is read, as getCount and getItem also do.
            menuBuilder.i();
            ArrayList<ox1> arrayList = menuBuilder.j;
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                if (arrayList.get(i) == expandedItem) {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        // Reached when w is null or is not found in j.
        this.expandedIndex = -1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final void notifyDataSetChanged() {
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        int size;
        if (this.overflowOnly) {
            lx1 menuBuilder = this.menu;
            menuBuilder.i();
            size = menuBuilder.j.size();
        } else {
            size = this.menu.l().size();
        }
        // Example: 5 items with expandedIndex 2 give a count of 4.
        return this.expandedIndex < 0 ? size : size - 1;
    }

    @Override
    public final ox1 getItem(int i) {
        ArrayList items;
        if (this.overflowOnly) {
            lx1 menuBuilder = this.menu;
            menuBuilder.i();
            items = menuBuilder.j;
        } else {
            items = this.menu.l();
        }
        // The expanded item is hidden, so later positions shift by one.
        int expanded = this.expandedIndex;
        if (expanded >= 0 && i >= expanded) {
            // With expandedIndex 2, position 1 reads item 1 and positions 2 and 3 read items 3 and
            // 4.
            i++;
        }
        return (ox1) items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        }
        int groupId = getItem(i).b;
        int prevIndex = i - 1;
        // The first row has no item above, so it compares with itself and never gets a divider.
        int prevGroupId = prevIndex >= 0 ? getItem(prevIndex).b : groupId;
        ListMenuItemView listMenuItemView = (ListMenuItemView) view;
        listMenuItemView.setGroupDividerEnabled(this.menu.m() && groupId != prevGroupId);
        dy1 itemView = (dy1) view;
        if (this.forceShowIcon) {
            listMenuItemView.setForceShowIcon(true);
        }
        // getItem is called again, so the skipped slot is applied to the bound item too.
        itemView.c(getItem(i));
        return view;
    }
}
