package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** The item editor's Flash screens / Templates pager and its tabs. */
class PagerBinding(@JvmField val pager: ViewPager2, @JvmField val tabLayout: TabLayout)
