/*
 * Turns the entries list into ViewPager2 pages: the item count is the list's size, and each
 * position's fragment comes from that entry's createFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/** The slide editor's detail pages, one per DetailType entry, as child fragments. */
public final class DetailPagerAdapter extends FragmentStateAdapter {
    public final int pagerId;
    public final List<DetailType> entries;

    public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int pagerId, List<DetailType> entries) {
        super(fragmentManager, lifecycle);
        this.pagerId = pagerId;
        this.entries = entries;
    }

    /**
     * Positions run from 0 to entries.size() - 1, and any other position makes List.get throw
     * IndexOutOfBoundsException.
     */
    public DetailType getEntry(int position) {
        return entries.get(position);
    }

    @Override
    public Fragment createFragment(int position) {
        // DetailType's createFragment builds a new fragment on every call.
        return entries.get(position).createFragment();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
