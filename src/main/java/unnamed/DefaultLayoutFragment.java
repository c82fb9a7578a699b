package unnamed;

public final class DefaultLayoutFragment extends FlashScreenDetailPagerFragment {
    @Override
    public final EnumEntryList createTabStyle() {
        return DetailTab.entries;
    }
}
