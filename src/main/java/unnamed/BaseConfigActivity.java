package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Base of the home-screen widget's configuration screen: the main screen's drawer and pager of
 * light sources, where the lights for the widget are picked. The title card keeps the title the
 * subclass sets (the action bar's own title is cleared), and the drawer opens only while it is
 * enabled.
 */
public abstract class BaseConfigActivity extends NavigationActivity {
    public ActivatedRepository repo;
    public PreferenceStore toggleWidget;

    public abstract CardView getTitleCardView();

    public abstract boolean isCustomTitleEnabled();

    public abstract boolean isDrawerEnabled();

    public final ActivatedRepository getRepo() {
        return repo;
    }

    /**
     * Applies the widget's stored preset to the lights being picked. Called from the subclass's
     * onCreate, before onPostCreate, so the store is handed on here too.
     */
    public final void loadPreset(long widgetId, boolean apply) {
        if (apply) {
            setPreferenceStore(toggleWidget);
            applyWidgetPreset(widgetId);
        }
    }

    public final Fragment findHomeFragment() {
        return currentFragment();
    }

    public final Intent getServiceIntent() {
        return getFlashServiceIntent();
    }

    public final ArrayList getSelectedItems() {
        return getActiveItems();
    }

    public final ActivatedItemRegistry getFlashItemStore() {
        return activatedItemRegistry;
    }

    @Override
    public final CardView getTitleCard() {
        return getTitleCardView();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass sets repo and toggleWidget in onCreate; the main screen's base reads them as
        // activatedRepository and preferenceStore.
        activatedRepository = repo;
        setPreferenceStore(toggleWidget);
        getDrawerLayout().setDrawerLockMode(isDrawerEnabled() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onBackStackChanged() {
        updateTitle();
    }

    @Override
    public void updateTitle() {
        getTitleCardView().setVisibility(View.VISIBLE);
    }
}
