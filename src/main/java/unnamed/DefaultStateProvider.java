/*
 * Supplies TabStyles.DEFAULT as the tab style for its parent fragment.
 */
package unnamed;

public final class DefaultStateProvider extends FlashScreenDetailPagerFragment {
    @Override
    public final ArcTypeValues createTabStyle() {
        return TabStyles.DEFAULT;
    }
}
