package unnamed;

import com.nordavik.flashlight.R;

/**
 * The drawer's folders in list order. NavigationAdapter.sectionExpanded is indexed by ordinal, and
 * each folder's open state is saved under "navFolder." plus its name.
 */
public enum NavSection {
    Favorites(R.string.nav_favorites),
    Widgets(R.string.nav_widgets),
    Shortcuts(R.string.action_shortcuts),
    Slideshows(R.string.action_slideshows),
    SampleLights(R.string.nav_sample_lights);

    public final int titleRes;

    NavSection(int titleRes) {
        this.titleRes = titleRes;
    }
}
