/*
 * Handles the drawer toolbar's Done item in edit mode by ending edit mode both in the toolbar
 * fragment and in the adapter of its parent fragment.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;

/** The drawer toolbar's menu in edit mode: Done leaves the edit mode. */
public final class NavigationEditMenuListener implements Toolbar.OnMenuItemClickListener {
    public final NavigationToolbarFragment toolbarFragment;

    public NavigationEditMenuListener(NavigationToolbarFragment toolbarFragment) {
        this.toolbarFragment = toolbarFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Any item other than Done returns false, so the toolbar does not treat the click as
        // consumed.
        if (menuItem.getItemId() != R.id.action_done) {
            return false;
        }
        // The toolbar leaves edit mode first, then the parent NavigationMainFragment's adapter;
        // requireParentFragment throws if the toolbar fragment has no parent.
        toolbarFragment.exitEditMode();
        ((NavigationMainFragment) toolbarFragment.requireParentFragment()).adapter.exitEditMode();
        return true;
    }
}
