/*
 * Fragment variant whose tab style is always the DEFAULT arc-type preset.
 */
package unnamed;

public final class DefaultDispatcherProvider extends FlashScreenDetailPagerFragment {
    @Override
    public final ArcTypeValues createTabStyle() {
        return ArcTypePresets.DEFAULT;
    }
}
