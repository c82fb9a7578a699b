/*
 * Pairs the detail ViewPager2 with the TabLayout that marks its pages. The constructor only stores
 * the two views it is given.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** The slide editor's detail pages and their tabs. */
public final class DetailBinding {
    public final ViewPager2 detailPager;
    public final TabLayout pagerIndicator;

    public DetailBinding(ViewPager2 detailPager, TabLayout pagerIndicator) {
        this.detailPager = detailPager;
        this.pagerIndicator = pagerIndicator;
    }
}
