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

public final class FlashScreenTemplateAdapter extends FlashScreenListAdapter {
    public static void showDeleteTemplateDialogs(FlashScreenTemplateAdapter adapter, int index, boolean skipInUse,
            boolean askInUse, int mask) {
        if ((mask & 2) != 0) {
            skipInUse = false;
        }
        if ((mask & 4) != 0) {
            askInUse = true;
        }
        ActivatedItemEditFragment host = adapter.getHost();
        if (host != null && !((Collection) adapter.items).isEmpty() && index < adapter.getItemCount()) {
            Context context = adapter.getContext();
            if (context != null) {
                while (index < adapter.items.size()) {
                    FlashScreen.Material material = (FlashScreen.Material) adapter.getItemAt(index);
                    Number checkBoxRes = null;
                    Integer templateEditId;
                    if (material != null) {
                        templateEditId = material.getTemplateEditId();
                    } else {
                        templateEditId = null;
                    }
                    if (templateEditId != null) {
                        ActivatedItemEditFragment fragment = host;
                        if (fragment.getActivatedItem().getTemplateUseCount(templateEditId) > 0) {
                            if (skipInUse) {
                                index++;
                                continue;
                            }
                            if (askInUse) {
                                // Ask before deleting a template that is still in use; stops here until answered
                                String message = context.getString(adapter.items.size() == 1 ? R.string.template_is_in_use
                                        : R.string.template_num_is_in_use, NumberFormatter.format(index + 1));
                                message.getClass();
                                if (index != adapter.items.size() - 1) {
                                    checkBoxRes = R.string.apply_the_same_action_to_remaining_items;
                                }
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
                                CheckBoxDialogFragment dialog = new CheckBoxDialogFragment();
                                dialog.setArguments(args);
                                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                                fragmentManager.getClass();
                                dialog.show(fragmentManager, "deleteTemplate");
                                break;
                            }
                        }
                    }
                    if (!host.materializeTemplate(index)) {
                        break;
                    }
                    adapter.items.remove(index);
                }
                adapter.notifyDataSetChanged();
                adapter.updateHostType();
            }
        }
    }

    @Override
    public final boolean setItem(int index, FlashScreen item) {
        item.getClass();
        Object current = this.getItemAt(index);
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

    public final void removeUnchecked(int index) {
        super.removeAt(index);
    }

    @Override
    public final void removeAt(int index) {
        ActivatedItemEditFragment host = this.getHost();
        if (host != null) {
            FlashScreen.Material material = (FlashScreen.Material) this.getItemAt(index);
            if (material != null) {
                Integer editId = material.getTemplateEditId();
                if (editId != null) {
                    int templateId = editId;
                    ActivatedItemEditFragment fragment = host;
                    if (fragment.getActivatedItem().getTemplateUseCount(templateId) == 0) {
                        super.removeAt(index);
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
    public final void clearAll() {
        showDeleteTemplateDialogs(this, 0, false, false, 6);
    }

    @Override
    public final Object newDefaultScreen() {
        return FlashState.On.makeFlashScreen().makeNewTemplate();
    }

    @Override
    public final Object copyScreen(Object item) {
        FlashScreen.Material material = (FlashScreen.Material) item;
        material.getClass();
        return material.makeNewTemplate();
    }

    public FlashScreenTemplateAdapter(FlashScreensType flashScreensType, List list, ActivatedItemEditFragment host) {
        super(flashScreensType, list, host);
    }
}
