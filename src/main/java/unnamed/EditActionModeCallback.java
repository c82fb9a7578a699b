package unnamed;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.nordavik.flashlight.R;

/**
 * The action mode of the slide editor's multi-select: the cell actions of the editor's menu on
 * the selected cells. Closing it ends multi-select, unless the view is going away.
 */
public final class EditActionModeCallback implements ActionMode.Callback {
    public final FlashScreenEditFragment3 fragment;

    public EditActionModeCallback(FlashScreenEditFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    /** The menu is built anew each time, since preparing it removes what does not apply. */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.clear();
        mode.getMenuInflater().inflate(R.menu.menu_flash_screen_edit_fragment, menu);
        MenuHelper.populatePasteAsMenu(menu);
        menu.removeItem(R.id.action_done);
        menu.removeItem(R.id.action_discard_changes);
        fragment.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = fragment.onOptionsItemSelected(item);
        mode.invalidate();
        return handled;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        fragment.actionMode = null;
        // onDestroyView tags the mode TRUE; the edit state then stays as it is.
        if (!Boolean.TRUE.equals(mode.getTag())) {
            fragment.getColorEditView().setMultiSelectMode(false);
            fragment.getColorEditView().getSelection().clear();
            fragment.getColorEditView().commitModelChanges();
            fragment.getColorEditView().invalidate();
        }
    }
}
