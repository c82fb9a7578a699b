/*
 * Adapts a ScreenGroup of FlashScreen.Material templates so that removing or clearing items
 * respects templates still used by the item being edited. Removal asks the host fragment's edited
 * item for getTemplateUseCount of the item's template edit id. A removeItem call with an unused
 * template goes straight to base removal, while an in-use one raises a confirmation dialog that
 * carries the item's index. Replacing an item keeps its template edit id. New items and copies are
 * built with makeNewTemplate.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashState;

import java.util.Collection;
import java.util.List;

public final class FlashScreenTemplateAdapter extends ScreenGroup {
    /**
     * Removes items from index onward. It stops at the first in-use template that needs a
     * question, or at any item canRemove refuses. Bit 2 of mask resets skipInUse to false and bit
     * 4 forces askInUse to true, so clearItems' mask 6 always asks. Nothing happens, not even a
     * change notice, when there is no host or context, when the list is empty, or when index is at
     * or past itemCount.
     */
    public static void showDeleteTemplateDialogs$default(FlashScreenTemplateAdapter adapter, int index, boolean skipInUse,
            boolean askInUse, int mask) {
        if ((mask & 2) != 0) {
            skipInUse = false;
        }
        if ((mask & 4) != 0) {
            askInUse = true;
        }
        ScreenGroupEditFragment host = adapter.host();
        if (host != null && !((Collection) adapter.items).isEmpty() && index < adapter.itemCount()) {
            Context context = adapter.context();
            if (context != null) {
                // index only moves forward past skipped in-use items, because a removal shifts the
                // next item into the same index. Example: for [A unused, B in use, C] with
                // askInUse and canRemove allowing, A is removed, B moves to index 0 and a dialog
                // is shown for it, leaving B and C.
                while (index < adapter.items.size()) {
                    FlashScreen.Material material = (FlashScreen.Material) adapter.itemAt(index);
                    Number checkBoxRes = null;
                    Integer templateEditId;
                    if (material != null) {
                        templateEditId = material.getTemplateEditId();
                    } else {
                        templateEditId = null;
                    }
                    if (templateEditId != null) {
                        ActivatedItemEditFragment fragment = (ActivatedItemEditFragment) host;
                        // A template counts as in use when the edited item references it at least
                        // once. An item with no template edit id bypasses this check and goes
                        // straight to removal.
                        if (fragment.editingItem().getTemplateUseCount(templateEditId) > 0) {
                            if (skipInUse) {
                                index++;
                                continue;
                            }
                            if (askInUse) {
                                // Ask before deleting a template that is still in use; stops here until answered
                                String message = context.getString(adapter.items.size() == 1 ? R.string.template_is_in_use
                                        : R.string.template_num_is_in_use, NumberFormatter.format(index + 1));
                                message.getClass();
                                // The option to apply the same action to the remaining items is
                                // offered only when later items remain.
                                if (index != adapter.items.size() - 1) {
                                    checkBoxRes = R.string.apply_the_same_action_to_remaining_items;
                                }
                                // The dialog carries the item's current index as its data, so its
                                // answer can refer back to this item.
                                long data = index;
                                Bundle args = new Bundle();
                                args.putInt("dialogId", 102);
                                args.putInt("title", R.string.delete_template_title);
                                args.putInt("positive", R.string.action_delete_anyway);
                                args.putInt("negative", R.string.action_cancel);
                                args.putInt("neutral", R.string.action_skip);
                                if (checkBoxRes != null) {
                                    args.putInt("checkBoxResId", checkBoxRes.intValue());
                                }
                                args.putLong("data", data);
                                args.putString("message", message);
                                MessageDialog dialog = new MessageDialog();
                                dialog.setArgs(args);
                                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                                fragmentManager.getClass();
                                dialog.show(fragmentManager, "deleteTemplate");
                                break;
                            }
                        }
                    }
                    // Reached for unused templates, and for in-use ones when neither skipping nor
                    // asking. The host can veto a removal, which ends the pass.
                    if (!((ActivatedItemEditFragment) host).canRemove(index)) {
                        break;
                    }
                    adapter.items.remove(index);
                }
                // Listeners are notified whether the pass finished, stopped at a dialog or was
                // vetoed, so removals made so far are shown.
                adapter.notifyChanged();
                adapter.onItemsChanged();
            }
        }
    }

    @Override
    public final boolean setItem(int index, FlashScreen item) {
        item.getClass();
        Object current = this.itemAt(index);
        current.getClass();
        FlashScreen.Material old = (FlashScreen.Material) current;
        if (old.equals(item)) {
            return false;
        } else {
            ((FlashScreen.Material) item).setTemplateEditId(old.getTemplateEditId());
            this.items.set(index, item);
            return true;
        }
    }

    /**
     * Removes through the base class, skipping the in-use check that removeItem does.
     */
    public final void removeUnchecked(int index) {
        super.removeItem(index);
    }

    @Override
    public final void removeItem(int index) {
        ScreenGroupEditFragment host = this.host();
        if (host != null) {
            FlashScreen.Material material = (FlashScreen.Material) this.itemAt(index);
            if (material != null) {
                Integer editId = material.getTemplateEditId();
                if (editId != null) {
                    int templateId = editId;
                    ActivatedItemEditFragment fragment = (ActivatedItemEditFragment) host;
                    if (fragment.editingItem().getTemplateUseCount(templateId) == 0) {
                        super.removeItem(index);
                        return;
                    }
                    FragmentManager fmgr = fragment.getChildFragmentManager();
                    fmgr.getClass();
                    Bundle args = new Bundle();
                    args.putInt("dialogId", 101);
                    args.putInt("title", R.string.delete_template_title);
                    args.putInt("messageResId", R.string.template_is_in_use);
                    args.putInt("positive", R.string.action_delete_anyway);
                    args.putInt("negative", R.string.action_cancel);
                    args.putLong("data", index);
                    CheckBoxDialogFragment dialog = new CheckBoxDialogFragment();
                    dialog.setArguments(args);
                    dialog.show(fmgr, "deleteTemplate");
                }
            }
        }
    }

    @Override
    public final void clearItems() {
        showDeleteTemplateDialogs$default(this, 0, false, false, 6);
    }

    @Override
    public final Object createNewItem() {
        return FlashState.On.makeFlashScreen().makeNewTemplate();
    }

    @Override
    public final Object copyItem(Object item) {
        FlashScreen.Material material = (FlashScreen.Material) item;
        material.getClass();
        return material.makeNewTemplate();
    }

    public FlashScreenTemplateAdapter(FlashScreensType flashScreensType, List list, ActivatedItemEditFragment host) {
        super(flashScreensType, list, host);
    }
}
