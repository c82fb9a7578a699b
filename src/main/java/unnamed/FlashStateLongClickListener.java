package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashState;

import unnamed.menu.MenuPopupHelper;

/**
 * A long press on the on or off colour of a strobe or sound row opens the row's screen popup; a
 * click on the row's more-options icon (no flash state) opens its copy / paste popup.
 * While it is open the adapter's subscription holds the row position as key and the flash state
 * as value; the adapter's stateListener (ItemTouchCallback 18) takes the chosen item.
 */
@SuppressLint("RestrictedApi")
public final class FlashStateLongClickListener implements View.OnLongClickListener, View.OnClickListener {
    public final FlashColorsViewHolder holder;
    public final FlashState flashState;

    public FlashStateLongClickListener(FlashColorsViewHolder holder, FlashState flashState) {
        this.holder = holder;
        this.flashState = flashState;
    }

    @Override
    public void onClick(View view) {
        onLongClick(view);
    }

    @Override
    public boolean onLongClick(View view) {
        FlashScreenAdapter adapter = holder.controller;
        int position = holder.getAdapterPosition();
        // One popup at a time, and none for a row that is being removed.
        if (adapter.subscription != null || position == -1) {
            return true;
        }
        ActivatedItemEditFragment host = adapter.getHost();
        ColorLayerEditor editor = host != null ? host.getEditor() : null;
        if (editor == null) {
            return true;
        }
        PopupContext popupCtx = new PopupContext(editor, R.style.popupMenuStyle);
        MultiRoleHolder helper = new MultiRoleHolder(popupCtx, view);
        MenuBuilder menu = (MenuBuilder) helper.second;
        helper.newBuilder().inflate(flashState != null ? R.menu.menu_edititem_flash_screen_popup : R.menu.menu_activated_item_edit_item_popup, menu);
        MenuUtils.setupMenu(menu);
        MenuHelper.populateShareAsMenu(menu);
        if (adapter.getSettings().loadFlashScreen() == null) {
            menu.removeItem(R.id.action_paste_flash_screen);
        }
        if (adapter.loadClipboardItem() == null) {
            menu.removeItem(R.id.action_paste);
        }
        helper.third = adapter.stateListener;
        MenuPopupHelper popup = new MenuPopupHelper(popupCtx, menu, view);
        popup.setOverlapAnchor(true);
        MutableHolder subscription = new MutableHolder();
        subscription.set(position, popup);
        subscription.value = flashState;
        popup.dismissListener = new PopupDismissListener(editor, subscription, new TaskRunner(adapter, (byte) 18));
        editor.getDismissRegistry().register(editor, editor.dismissTarget);
        popup.show();
        editor.activePopup = subscription;
        adapter.subscription = subscription;
        return true;
    }
}
