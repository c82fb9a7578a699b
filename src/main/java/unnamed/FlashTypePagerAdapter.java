/*
 * Feeds a ViewPager2 one light-source page per allowed flash type, in the order FlashUtils gives
 * them, so a page's position equals its index in the list.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nordavik.flashlight.service.model.FlashType;

import java.util.List;

/**
 * One FlashTypeFragment page per light source the device allows (back LED, front LED, screen).
 */
public final class FlashTypePagerAdapter extends FragmentStateAdapter {
    public final FlashTypePagerFragment fragment;
    public final List<FlashType> flashTypes;

    public FlashTypePagerAdapter(FlashTypePagerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
        // Read once here, so the page count and order stay fixed for the adapter's life.
        this.flashTypes = FlashUtils.getFlashTypes();
    }

    @Override
    public int getItemCount() {
        return flashTypes.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        // The type travels as its ordinal in the arguments, which the fragment manager keeps when
        // it recreates the page.
        args.putInt("flashType", flashTypes.get(position).ordinal());
        FlashTypeFragment page = new FlashTypeFragment();
        page.setArguments(args);
        return page;
    }
}
