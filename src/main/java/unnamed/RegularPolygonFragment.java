/*
 * The pager's tab list is supplied as the Tab enum's values, and each tab carries its title
 * resource and builds its own page fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import java.util.List;

/** A regular polygon's attribute pager: its base side and number of sides. */
public final class RegularPolygonFragment extends FlashScreenDetailPagerFragment {
    /**
     * There is one tab, Sides. A new constant adds a pager tab and supplies its page through
     * createFragment.
     */
    public enum Tab implements AdapterEntry {
        Sides(R.string.flash_screen_regular_polygon_sides_desc) {
            @Override
            public Fragment createFragment() {
                return new RegularPolygonSidesFragment();
            }
        };

        public final int titleRes;

        Tab(int titleRes) {
            this.titleRes = titleRes;
        }

        @Override
        public int getTitleRes() {
            return titleRes;
        }
    }

    @Override
    public final List createTabStyle() {
        return new ArcTypeValues<>(Tab.values());
    }
}
