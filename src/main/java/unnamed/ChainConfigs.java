/*
 * Lists the tabs of a pager as enum constants. Each gives a title resource and builds the page's
 * fragment, and DEFAULT holds the constants.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/** The tabs of an alignment shape's attribute pager (ChainDefaultsProvider). */
public enum ChainConfigs implements AdapterEntry {
    Alignment(R.string.flash_screen_shape_alignment) {
        @Override
        public Fragment createFragment() {
            // Each call returns a new fragment instance.
            return new FlashScreenAlignmentFragment();
        }
    };

    /**
     * Built from values(), so any constant added here is also in DEFAULT.
     */
    public static final ArcTypeValues<ChainConfigs> DEFAULT = new ArcTypeValues<>(values());

    public final int titleRes;

    ChainConfigs(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
