/*
 * Menu provider shared by two fragment types, with the kind byte choosing the type. Kind 0 casts
 * the host to BaseFlashScreenFragment and forwards menu creation, preparation and item selection
 * to it. Any other kind treats the host as ShareAsImageDialogFragment and manages its
 * discard-changes item. Host and kind are fixed at construction, so a mismatched pair fails with
 * ClassCastException on the first callback.
 */
package unnamed;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.nordavik.flashlight.R;

public final class MenuDelegate implements MenuProvider {
    public final byte kind;
    public final Fragment host;

    public MenuDelegate(Fragment fragment, byte b) {
        kind = b;
        host = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        switch (kind) {
            case 0:
                // getClass() acts only as a null check here, throwing NullPointerException for a
                // null item.
                item.getClass();
                BaseFlashScreenFragment baseFlashScreenFragment = (BaseFlashScreenFragment) host;
                return baseFlashScreenFragment.onMenuItemSelected(item);
            default:
                item.getClass();
                ShareAsImageDialogFragment shareAsImageDialogFragment = (ShareAsImageDialogFragment) host;
                // Only the discard item triggers a reset; every other item is still reported as
                // handled by returning true.
                if (item.getItemId() == R.id.action_discard_changes) {
                    ShareAsImageViewModel shareAsModel = shareAsImageDialogFragment.model;
                    if (shareAsModel == null) {
                        // Fails if the model is unassigned; throw null ends the branch even if the
                        // helper were to return.
                        Preconditions2.throwUninitialized("model");
                        throw null;
                    }
                    // Replaces the edited screen with original.copy() and clears modified before
                    // the fragment resets its controls.
                    shareAsModel.screen = shareAsModel.original.copy();
                    shareAsModel.modified = false;
                    shareAsImageDialogFragment.resetToDefaults();
                    ShareAsImageViewModel shareAsModel3 = shareAsImageDialogFragment.model;
                    if (shareAsModel3 == null) {
                        Preconditions2.throwUninitialized("model");
                        throw null;
                    }
                    // Pushes a new ShareAsState with both fields null, then refreshes the OK
                    // button.
                    shareAsModel3.state.setValue(new ShareAsState(null, null));
                    shareAsImageDialogFragment.updateOkButton();
                }
                return true;
        }
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        switch (kind) {
            case 0:
                menu.getClass();
                menuInflater.getClass();
                BaseFlashScreenFragment baseFlashScreenFragment = (BaseFlashScreenFragment) host;
                Number menuResId = baseFlashScreenFragment.getMenuResId();
                // A null resource id means the host supplies no menu, so nothing is inflated and
                // updateMenu is skipped.
                if (menuResId == null) {
                    return;
                }
                int intValue = menuResId.intValue();
                menuInflater.inflate(intValue, menu);
                // Runs after inflation so it sees the new items; onPrepareMenu calls it again on
                // each preparation.
                baseFlashScreenFragment.updateMenu(menu);
                return;
            default:
                menu.getClass();
                menuInflater.getClass();
                menuInflater.inflate(R.menu.menu_flash_screen_share_as_image_format_dialog, menu);
                ShareAsImageDialogFragment shareAsImageDialogFragment = (ShareAsImageDialogFragment) host;
                MenuItem findItem = menu.findItem(R.id.action_discard_changes);
                // If the inflated menu has no discard item, nothing is changed.
                if (findItem != null) {
                    // The discard item is disabled while a task is started; onPrepareMenu repeats
                    // this check so the state is refreshed each time the menu is prepared.
                    findItem.setEnabled(!shareAsImageDialogFragment.isTaskStarted());
                    return;
                }
                return;
        }
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
        switch (kind) {
            case 0:
                menu.getClass();
                ((BaseFlashScreenFragment) host).updateMenu(menu);
                return;
            default:
                menu.getClass();
                ShareAsImageDialogFragment shareAsImageDialogFragment = (ShareAsImageDialogFragment) host;
                MenuItem findItem = menu.findItem(R.id.action_discard_changes);
                if (findItem != null) {
                    findItem.setEnabled(!shareAsImageDialogFragment.isTaskStarted());
                    return;
                }
                return;
        }
    }
}
