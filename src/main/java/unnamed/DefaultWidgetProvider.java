/*
 * Supplies WidgetTabStyle.DEFAULT as the tab style for this pager fragment.
 */
package unnamed;

public final class DefaultWidgetProvider extends FlashScreenDetailPagerFragment {
    @Override
    public final TabStyle createTabStyle() {
        return WidgetTabStyle.DEFAULT;
    }
}
