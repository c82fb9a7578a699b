/*
 * Serves an AbstractShapeAttrEditFragment in two roles. As a fragment-result handler it takes a
 * FlashScreen from the result bundle, extends the editor's item list with any trailing entries the
 * bundle carries, and applies the screen to the editor. As a popup-menu listener it gets the cell
 * key from the editor host, or else from the popup remembered by Share as. It then copies, pastes,
 * duplicates, clears or shares that cell's screen.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ClipboardFlashScreen;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.ArrayList;
import java.util.List;

public final class FlashScreenMenuClickListener implements FragmentResultHandler, PopupMenuItemListener {
    public final AbstractShapeAttrEditFragment owner;
    /** The popup whose Share as was picked: showing its submenu closes the popup, whose dismiss forgets it. */
    private MutableHolder shareAsPopup;

    public FlashScreenMenuClickListener(AbstractShapeAttrEditFragment abstractShapeAttrEditFragment) {
        this.owner = abstractShapeAttrEditFragment;
    }

    @Override
    public final void onFragmentResult(Bundle bundle, String str) {
        int stableFlags = AbstractShapeAttrEditFragment.stableFlags;
        FlashScreen flashScreen = (FlashScreen) BundleHelper.getParcelable(bundle, "flashScreen", FlashScreen.class);
        if (flashScreen == null) {
            return;
        }
        int data = bundle.getInt("data");
        AbstractShapeAttrEditFragment abstractShapeAttrEditFragment = this.owner;
        // A data value that the edit screen's attribute rejects drops the whole result, list merge
        // included.
        if (!abstractShapeAttrEditFragment.getEditScreen().getAttr().isValid(data)) {
            return;
        }
        List items = abstractShapeAttrEditFragment.getEditData().items;
        if (items != null) {
            ArrayList list = BundleHelper.getParcelableList(bundle);
            if (list != null && list.size() > items.size()) {
                // append the entries that the current list does not have yet
                int size = items.size();
                // Only the tail beyond the current length is copied: with 3 items and a list of 5,
                // size is 3 and count is 2, so list[3] and list[4] are appended. A shorter or
                // equal list adds nothing, and existing entries are never replaced.
                int count = list.size() - size;
                for (int index = 0; index < count; index++) {
                    Object item = list.get(size + index);
                    // A null entry throws at getClass, and no entry after it is added.
                    item.getClass();
                    items.add(item);
                }
            }
        }
        // The screen is applied even when the result carried no list or the editor has no items.
        abstractShapeAttrEditFragment.applyScreenToEditor(flashScreen);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int stableFlags = AbstractShapeAttrEditFragment.stableFlags;
        final AbstractShapeAttrEditFragment abstractShapeAttrEditFragment = this.owner;
        Context context = abstractShapeAttrEditFragment.getContext();
        if (context == null) {
            return false;
        }
        // The editor host wins, and the remembered Share as popup is only the fallback. Without a
        // key the click is not consumed and false is returned.
        MutableHolder mutableHolder = abstractShapeAttrEditFragment.editorHost != null ? abstractShapeAttrEditFragment.editorHost : shareAsPopup;
        FlashScreenCellKey flashScreenCellKey = mutableHolder != null ? (FlashScreenCellKey) mutableHolder.key : null;
        if (flashScreenCellKey == null) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_copy_flash_screen) {
            FlashScreen flashScreenForCell = abstractShapeAttrEditFragment.getFlashScreenForCell(flashScreenCellKey);
            // Copy and paste report the click as handled even when there is nothing to copy or
            // paste.
            if (flashScreenForCell == null) {
                return true;
            }
            abstractShapeAttrEditFragment.getClipboard().copy(flashScreenForCell);
            return true;
        } else if (itemId == R.id.action_paste_flash_screen) {
            ClipboardFlashScreen clipboardFlashScreen = abstractShapeAttrEditFragment.getClipboard().paste();
            if (clipboardFlashScreen == null) {
                return true;
            }
            // The pasted screen is rebuilt against the editor's current items before it is
            // applied.
            abstractShapeAttrEditFragment.applyScreenToEditor(FlashScreen.Companion_3.makePasteFlashScreen(clipboardFlashScreen.getFlashScreen(), abstractShapeAttrEditFragment.getEditData().items));
            return true;
        } else if (itemId == R.id.action_duplicate) {
            abstractShapeAttrEditFragment.applyScreenToEditor(abstractShapeAttrEditFragment.getEditData().current);
            return true;
        } else if (itemId == R.id.action_clear_flash_screen) {
            abstractShapeAttrEditFragment.applyScreenToEditor(FlashState.On.makeFlashScreen());
            return true;
        } else {
            // Share as only opens the submenu: it remembers the editor host as shareAsPopup and
            // triggers it. With no editor host nothing happens, yet the click still counts as
            // handled.
            if (itemId == R.id.action_share_as) {
                MutableHolder mutableHolder2 = abstractShapeAttrEditFragment.editorHost;
                if (mutableHolder2 != null) {
                    shareAsPopup = mutableHolder2;
                    mutableHolder2.trigger();
                    return true;
                }
            } else {
                // Any other id is either a share format or unknown. Unknown ids return false, and
                // a known format with no screen for the cell still returns true.
                FlashScreen.ShareAs fromActionId = FlashScreen.ShareAs.Companion.fromActionId(menuItem.getItemId());
                if (fromActionId == null) {
                    return false;
                }
                FlashScreen flashScreenForCell2 = abstractShapeAttrEditFragment.getFlashScreenForCell(flashScreenCellKey);
                if (flashScreenForCell2 != null) {
                    FragmentManager fragmentManager = abstractShapeAttrEditFragment.getChildFragmentManager();
                    fragmentManager.getClass();
                    // Sharing goes through the child fragment manager and uses the parent editor's
                    // share target.
                    FlashScreenSharer.share(flashScreenForCell2, context, fragmentManager, fromActionId, abstractShapeAttrEditFragment.getParentEditor().getShareTarget());
                }
            }
            return true;
        }
    }
}
