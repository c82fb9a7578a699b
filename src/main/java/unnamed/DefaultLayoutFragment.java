/*
 * Detail pager fragment whose tabs are all DetailTab enum constants, in declaration order.
 */
package unnamed;

import kotlin.enums.EnumEntries;

public final class DefaultLayoutFragment extends FlashScreenDetailPagerFragment {
    @Override
    public final EnumEntries createTabStyle() {
        return DetailTab.entries;
    }
}
