/*
 * Supplies the tabs of a path shape's attribute pager: each Tab entry carries its title resource
 * and builds a fresh page fragment on request.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import java.util.List;

/** A path shape's attribute pager: its fill rule and view box fit, and its path data. */
public final class PathFragment extends FlashScreenDetailPagerFragment {
    /**
     * Pages follow declaration order, so Path comes first and Data second; reordering the
     * constants reorders the pages.
     */
    public enum Tab implements AdapterEntry {
        Path(R.string.flash_screen_shape_path_desc) {
            @Override
            public Fragment createFragment() {
                return new ShapePathAttrFragment();
            }
        },
        Data(R.string.flash_screen_shape_path_data) {
            @Override
            public Fragment createFragment() {
                return new PathDataEditFragment();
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
