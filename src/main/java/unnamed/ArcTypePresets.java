/*
 * Enumerates the arc editor's pager tabs, each with a title string and its own createFragment that
 * builds a new page each time it is called.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

/** The tabs of an arc's attribute pager (DefaultDispatcherProvider): its shape and its angles. */
public enum ArcTypePresets implements AdapterEntry {
    Shape(R.string.flash_screen_shape_arc_desc) {
        @Override
        public Fragment createFragment() {
            return new ArcShapeEditFragment();
        }
    },
    Angles(R.string.flash_screen_shape_arc_angles) {
        @Override
        public Fragment createFragment() {
            return new ArcAnglesFragment();
        }
    };

    /**
     * Wraps values() in declaration order, so Shape is page 0 and Angles page 1; reordering the
     * constants reorders the tabs.
     */
    public static final ArcTypeValues<ArcTypePresets> DEFAULT = new ArcTypeValues<>(values());

    public final int titleRes;

    ArcTypePresets(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
