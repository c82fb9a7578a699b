package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tabs of a mode page's bottom panels (tag 0): each tab shows its panel's icon.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final BottomContentAdapter adapter;
    public final byte tag;

    public TabConfigStrategy(BottomContentAdapter adapter, byte tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setIcon(adapter.contentTypes.get(position).iconRes);
    }
}
