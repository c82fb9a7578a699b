/*
 * Detail pager fragment whose arc types always come from ArcTypeValues.DEFAULT.
 */
package unnamed;

public final class ColorSchemeFragment extends FlashScreenDetailPagerFragment {
    @Override
    public final ArcTypeProvider getArcTypes() {
        return ArcTypeValues.DEFAULT;
    }
}
