/*
 * Popup for a toolbar's menus, built either for the main overflow menu (kind 1) or for a submenu
 * (kind 0). Both kinds are wired to the owner's popupCallback. Dismissing clears the owner's
 * reference to this popup before the base class dismisses it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.nordavik.flashlight.R;

public final class OverflowMenuPopup extends MenuPopupHelper {
   public final byte kind;
   public final TabHost owner;

   public OverflowMenuPopup(TabHost owner, Context context, MenuBuilder menu, View anchor) {
      super(context, menu, anchor, true, R.attr.actionOverflowMenuStyle, 0);
      this.kind = 1;
      this.owner = owner;
      this.gravity = 8388613;
      // The callback is stored on the helper and is also pushed to the popup if one already
      // exists.
      MenuPresenter presenter = (MenuPresenter) (this.callback = owner.popupCallback);
      MenuPopup menuPopup = this.popup;
      if (menuPopup != null) {
         menuPopup.setCallback(presenter);
      }

   }

   public OverflowMenuPopup(TabHost owner, Context context, ToolbarFragment subMenu, View anchor) {
      super(context, subMenu, anchor, false, R.attr.actionOverflowMenuStyle, 0);
      this.kind = 0;
      this.owner = owner;
      // Unless flag bit 32 is set on the submenu's item, the popup anchors to the owner's overflow
      // button, or to the menu view when there is no button. Otherwise the given anchor is kept.
      if ((subMenu.item.flags & 32) != 32) {
         View button = owner.overflowButton;
         View anchorView = button;
         if (button == null) {
            anchorView = (View) owner.menuView;
         }

         super.anchorView = anchorView;
      }

      MenuPresenter presenter = (MenuPresenter) (super.callback = owner.popupCallback);
      MenuPopup menuPopup = super.popup;
      if (menuPopup != null) {
         menuPopup.setCallback(presenter);
      }

   }

   @Override
   public final void dismiss() {
      byte kind = this.kind;
      TabHost owner = this.owner;
      switch (kind) {
         case 0:
            // Submenu case: forgets the open submenu and resets its id to 0.
            owner.subMenuPopup = null;
            owner.openSubMenuId = 0;
            super.dismiss();
            break;
         default:
            // Overflow case: closes the whole menu if there is one, then forgets the popup.
            MenuBuilder menu = owner.menu;
            if (menu != null) {
               menu.close(true);
            }

            owner.overflowPopup = null;
            super.dismiss();
      }

   }
}
