/*
 * Lists the attribute pager's tabs as enum constants, each carrying its title string and building
 * its own page fragment. BaseEdge is the only constant and yields a new BaseEdgeFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** The tabs of a base-edge shape's attribute pager (DefaultLayoutFragment). */
public enum DetailTab implements AdapterEntry {
    BaseEdge(R.string.flash_screen_shape_base_edge) {
        @Override
        public Fragment createFragment() {
            return new BaseEdgeFragment();
        }
    };

    /**
     * Built once from values(), in declaration order.
     */
    public static final EnumEntries<DetailTab> entries = EnumEntriesKt.enumEntries(values());

    public final int titleRes;

    DetailTab(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }
}
