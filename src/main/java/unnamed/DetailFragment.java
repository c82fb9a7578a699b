/*
 * Detail pager fragment whose tabs come from the DetailPageType entries.
 */
package unnamed;

public final class DetailFragment extends FlashScreenDetailPagerFragment {

    @Override
    public final TabStyle createTabStyle() {
        return DetailPageType.ENTRIES;
    }
}
