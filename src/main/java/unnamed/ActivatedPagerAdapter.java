/*
 * Supplies a pager with one fragment per mode page of a light source: the constructor filters the
 * ActivatedType entries once into activatedTypes, whose size and order then fix the page count and
 * the type each position creates.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;

/**
 * The mode pages of one light source: Flashlight (not for the screen), Screen light, Interval
 * and Sound (only with a microphone), as ActivatedType.updateActionMenu offers them.
 */
public final class ActivatedPagerAdapter extends FragmentStateAdapter {
    public final FlashType flashType;
    public final ArrayList activatedTypes = new ArrayList();

    public ActivatedPagerAdapter(FlashType flashType, FlashTypeFragment fragment) {
        super(fragment);
        this.flashType = flashType;
        // Checked once at construction, so the page list does not change while this adapter lives.
        boolean microphone = App.instance.getPackageManager().hasSystemFeature("android.hardware.microphone");
        for (ActivatedType type : ActivatedType.getEntries()) {
            if (type == ActivatedType.Flashlight && flashType.isScreenOnly() || type == ActivatedType.Sound && !microphone) {
                continue;
            }
            activatedTypes.add(type);
        }
    }

    @Override
    public int getItemCount() {
        return activatedTypes.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Position indexes the filtered list, not the ActivatedType ordinal, so each skipped type
        // shifts the later pages down by one.
        return ((ActivatedType) activatedTypes.get(position)).newInstance(flashType);
    }
}
