package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nordavik.flashlight.service.model.ActivatedType;

/**
 * The modes of a light-source page: names the mode tabs, and takes the pick from the mode popup
 * shown instead of the tabs.
 */
public final class TabSelectionListener implements TabLayoutMediator.TabConfigurationStrategy, PopupMenu.OnMenuItemClickListener {
    public final FlashTypeFragment fragment;

    public TabSelectionListener(FlashTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        ActivatedType type = (ActivatedType) fragment.getPagerAdapter().activatedTypes.get(position);
        tab.setText(type.getTitleRes());
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ActivatedType type = ActivatedType.Companion.fromActionId(item.getItemId());
        if (type == null) {
            return false;
        }
        FlashTypeFragment.selectActivatedType(fragment, type);
        return true;
    }
}
