/*
 * Supplies SettingsTabStyle.DEFAULT as the tab style for this pager fragment.
 */
package unnamed;

public final class DefaultSettingsProvider extends FlashScreenDetailPagerFragment {
    @Override
    public final TabStyle createTabStyle() {
        return SettingsTabStyle.DEFAULT;
    }
}
