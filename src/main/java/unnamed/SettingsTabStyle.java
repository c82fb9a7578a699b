/*
 * Each constant pairs a tab title string resource, returned by getTitleRes, with createFragment,
 * which builds a new page fragment on each call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/** The tabs of a star's attribute pager (DefaultSettingsProvider): its points and its shape. */
public enum SettingsTabStyle implements AdapterEntry {
    Points(R.string.flash_screen_star_points_desc) {
        @Override
        public Fragment createFragment() {
            return new StarPointsFragment();
        }
    },
    Star(R.string.flash_screen_shape_star_desc) {
        @Override
        public Fragment createFragment() {
            return new StarShapeAttrFragment();
        }
    };

    /**
     * Built from values(), so the tabs follow declaration order, with Points first and Star
     * second.
     */
    public static final TabStyle<SettingsTabStyle> DEFAULT = new TabStyle<>(values());

    public final int titleRes;

    SettingsTabStyle(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
