/*
 * Pager fragment with EditDetailType tabs. On first creation it opens the tab saved in preferences
 * for this screen type. The page-change callback is registered in onViewStateRestored and removed,
 * together with the adapter, in onDestroyView, so each view lifetime registers it once.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FlashScreenEditFragment2 extends FlashScreenDetailPagerFragment {
    public static final int DEFAULT_DETAIL_TYPE;
    /**
     * One callback instance per fragment, reused across view recreations, so unregistering removes
     * exactly what was registered.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback(this, (byte) 8);

    static {
        DEFAULT_DETAIL_TYPE = 0;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        final ViewPager2 vp = getViewPager();
        vp.unregisterOnPageChangeCallback(pageChangeCallback);
        vp.setAdapter(null);
    }

    @Override
    public final TabStyle createTabStyle() {
        return EditDetailType.ENTRIES;
    }

    @Override
    public final void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        // Only on a fresh start; when saved state exists, the stored preference is not applied.
        if (b == null) {
            final ActivatedRepository r = getRepository();
            // Example: for a screen type named X, the key is flashScreenEdit.lastDetailType.X.
            // followed by the simple name of EditDetailType.
            final String key = "flashScreenEdit.lastDetailType." + getScreenType().name() + '.' + KotlinReflectionManager.getKotlinClass(EditDetailType.class).getSimpleName();
            final int index = r.getPrefs().getInt(key, DEFAULT_DETAIL_TYPE);
            final TabStyle entries = EditDetailType.ENTRIES;
            final Enum saved = index >= 0 && index < entries.getSize() ? (Enum) entries.get(index) : null;
            // Falls back to Monitor when the key is absent or the saved index is out of range, for
            // example index 7 when there are fewer entries.
            final EditDetailType type = (EditDetailType) (!r.getPrefs().contains(key) || saved == null ? EditDetailType.Monitor : saved);
            // false switches to the page without animation.
            getViewPager().setCurrentItem(type.ordinal(), false);
        }
    }

    @Override
    public final boolean isBottomTabLayout() {
        return false;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        getViewPager().registerOnPageChangeCallback(pageChangeCallback);
    }
}
