/*
 * A ViewPager2 adapter with one page for each entry of the activated type's bottom content list.
 * Each page is a new fragment, created when the pager asks for its position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.List;

/**
 * The bottom panels of a mode page, as its mode lists them; each panel finds the page as its
 * parent fragment.
 */
public final class BottomContentAdapter extends FragmentStateAdapter {
    public final FlashType flashType;
    public final ActivatedType activatedType;
    public final List<BottomContentType> contentTypes;

    public BottomContentAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, FlashType flashType,
            ActivatedType activatedType) {
        super(fragmentManager, lifecycle);
        this.flashType = flashType;
        this.activatedType = activatedType;
        // getItemCount and createFragment both read this one list, so the page count and the
        // fragment at each position agree for the life of the adapter.
        this.contentTypes = activatedType.getBottomContentTypes();
    }

    @Override
    public int getItemCount() {
        return contentTypes.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Gives a new fragment on every call. Position runs from 0 to getItemCount() - 1.
        return contentTypes.get(position).newFragment();
    }
}
