package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A page of a detail pager: makes the fragment shown at its position.
 */
public interface AdapterEntry {
    Fragment createFragment();

    /** The title of its tab. */
    int getTitleRes();
}
