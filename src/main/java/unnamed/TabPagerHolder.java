/*
 * Pairs a ViewPager2 with a TabLayout in one immutable holder; both constructors fill the same two
 * fields from their pager and tab arguments.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerHolder {
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public TabPagerHolder(ViewPager2 viewPager2, TabLayout tabLayout) {
        this.pager = viewPager2;
        this.tabLayout = tabLayout;
    }

    public TabPagerHolder(ConstraintLayout constraintLayout, ViewPager2 viewPager2, TabLayout tabLayout) {
        this.pager = viewPager2;
        this.tabLayout = tabLayout;
    }
}
