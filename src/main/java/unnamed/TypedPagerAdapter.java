/*
 * ViewPager2 adapter with one page per Repeat entry, each built from the flash and activation
 * types fixed at construction.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.FragmentManager;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.Fragment;

import android.os.Bundle;

import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Repeat;

/**
 * The pages of a flash-screens page's repeat panel: the settings of each repeat (the slideshow).
 */
public final class TypedPagerAdapter extends FragmentStateAdapter {
    public final FlashType flashType;
    public final ActivatedType activatedType;

    public TypedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, FlashType flashType, ActivatedType activatedType) {
        super(fragmentManager, lifecycle);
        this.flashType = flashType;
        this.activatedType = activatedType;
    }

    @Override
    public final int getItemCount() {
        // One page for each Repeat entry.
        return Repeat.getEntries().size();
    }

    /**
     * Out-of-range positions give null instead of throwing; with n entries, -1 and n both return
     * null.
     */
    public final Repeat getPageItem(int position) {
        return position >= 0 && position < getItemCount() ? Repeat.getEntries().get(position) : null;
    }

    @Override
    public final Fragment createFragment(int i) {
        // get(i) throws for an out-of-range position before any fragment is built.
        Repeat.getEntries().get(i).getClass();
        FlashType flashType = this.flashType;
        ActivatedType activatedType = this.activatedType;
        // Every page gets a SlideShowSettingsFragment with the same arguments, and the position is
        // not passed on.
        Fragment fragment = new SlideShowSettingsFragment();
        Bundle bundle = new Bundle();
        // The enums are saved by ordinal, so reading them back needs the same constant order. A
        // null flashType or activatedType throws NullPointerException here.
        bundle.putInt("flashType", flashType.ordinal());
        bundle.putInt("activatedType", activatedType.ordinal());
        fragment.setArguments(bundle);
        return fragment;
    }
}
