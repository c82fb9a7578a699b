/*
 * Fragment subclass whose createTabStyle always returns the shared ChainConfigs.DEFAULT.
 */
package unnamed;

public final class ChainDefaultsProvider extends FlashScreenDetailPagerFragment {
    @Override
    public final ArcTypeValues createTabStyle() {
        return ChainConfigs.DEFAULT;
    }
}
