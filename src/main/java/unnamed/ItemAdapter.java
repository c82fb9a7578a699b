/*
 * Adapter backed by a list of entries: the item count is the list size, and each position's
 * fragment comes from that entry's createFragment.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.Fragment;

import java.util.List;

public final class ItemAdapter extends OffsetField {
    public final List<AdapterEntry> items;

    public ItemAdapter(
            FragmentManager itemManager,
            Lifecycle delegate,
            int slot,
            List<AdapterEntry> list
    ) {
        super(itemManager, delegate, slot);
        // The list reference is stored as given, so later changes to that list change the count
        // and the entries.
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Fragment createFragment(int index) {
        return getEntry(index).createFragment();
    }

    public AdapterEntry getEntry(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return items.get(position);
    }

}
