/*
 * Gives each tab of a pager the title resource of the adapter entry at the tab's position. The
 * adapter is read from the fragment held in target, whose type depends on kind.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names the tabs of a detail pager; kind 13 is the slide editor's top pager, 12 its inner pagers. */
public final class FragmentTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;
    public final byte kind;

    public FragmentTabStrategy(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Kind 12 reads the inner pager's adapter. Any other kind casts target to the slide
        // editor.
        if (kind == 12) {
            tab.setText(((FlashScreenDetailPagerFragment) target).getPageAdapter().getEntry(position).getTitleRes());
            return;
        }
        FlashScreenEditFragment3 fragment = (FlashScreenEditFragment3) target;
        tab.setText(fragment.detailPagerAdapter.getEntry(position).titleRes);
    }
}
