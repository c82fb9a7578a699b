/*
 * Handles the drawer toolbar's pin-widget and add-to-favorites items through one shared flow. It
 * closes the parent fragment's editor, reads the activity's current flash type, and opens a
 * PresetNameDialog only when that type has a non-empty list of flash items. The dialog ids 1000
 * (favorites) and 1010 (pin) and the title strings tell the two cases apart. Any other item
 * returns false.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.navigationview.NavigationToolbarFragment;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.ArrayList;

/**
 * The drawer toolbar's menu: add the current lights to the favorites, or pin a home-screen widget
 * with them; both ask for a name first.
 */
public final class NavigationMenuListener implements Toolbar.OnMenuItemClickListener {
    public final NavigationToolbarFragment toolbarFragment;

    public NavigationMenuListener(NavigationToolbarFragment toolbarFragment) {
        this.toolbarFragment = toolbarFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean isPresent;
        boolean isPresent2;
        // Each getClass() call throws NullPointerException on null; the one at 213 requires a
        // parent fragment, which the cast then requires to be a NavigationMainFragment.
        menuItem.getClass();
        Fragment fragment = toolbarFragment.getParentFragment();
        fragment.getClass();
        NavigationMainFragment navigationMainFragment = (NavigationMainFragment) fragment;
        int itemId = menuItem.getItemId();
        // Pin is tested first; favorites take the inner branch and every other item returns false.
        if (itemId != R.id.action_pin_app_widget) {
            if (itemId != R.id.action_add_to_favorites) {
                return false;
            }
            navigationMainFragment.closeEditor();
            BaseMainActivity context = (BaseMainActivity) navigationMainFragment.requireActivity();
            FlashType type = context.getFlashType();
            int showDialog = 0;
            // With no current flash type, showDialog stays 0 and the click is still consumed
            // without a dialog.
            if (type != null) {
                ArrayList list = context.getActivatedItemRegistry().getFlashItems(type, 0);
                // isPresent2 ends false only for a non-null, non-empty list; only that case sets
                // showDialog to 1.
                if (list != null && !list.isEmpty()) {
                    isPresent2 = false;
                } else {
                    isPresent2 = true;
                }
                if (!isPresent2) {
                    showDialog = 1;
                }
            }
            if (showDialog != 0) {
                Bundle arguments = StringFormat.m(1000, R.string.action_add_to_favorites, "dialogId", "title");
                PresetNameDialog presetNameDialog = new PresetNameDialog();
                presetNameDialog.setArguments(arguments);
                presetNameDialog.show(context.getSupportFragmentManager(), "presetNameDialog");
            }
            return true;
        }
        // Mirrors the favorites branch step for step, differing only in dialog id and title.
        navigationMainFragment.closeEditor();
        BaseMainActivity context2 = (BaseMainActivity) navigationMainFragment.requireActivity();
        FlashType type2 = context2.getFlashType();
        int showDialog2 = 0;
        if (type2 != null) {
            ArrayList list2 = context2.getActivatedItemRegistry().getFlashItems(type2, 0);
            if (list2 != null && !list2.isEmpty()) {
                isPresent = false;
            } else {
                isPresent = true;
            }
            if (!isPresent) {
                showDialog2 = 1;
            }
        }
        if (showDialog2 != 0) {
            Bundle arguments2 = StringFormat.m(1010, R.string.action_pin_app_widget, "dialogId", "title");
            PresetNameDialog presetNameDialog2 = new PresetNameDialog();
            presetNameDialog2.setArguments(arguments2);
            presetNameDialog2.show(context2.getSupportFragmentManager(), "presetNameDialog");
        }
        // True even when no dialog opened, so the menu treats the click as handled.
        return true;
    }
}
