/*
 * Runs the action chosen by the byte given at construction on the target object, which is stored
 * untyped and cast by each case to the class that action needs. A target of another class makes
 * the click fail with a ClassCastException, and an action with no case does nothing. Actions 3 and
 * 13 build popup menus themed with popupMenuStyle. Each fills its menu from the current page of a
 * ViewPager2 and hands menu item clicks back to its fragment.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

/**
 * Clicks on the main screen and its mode pages (split by use from a merged click class),
 * with its tags: 0 opens the drawer, 3 the camera label's light-source popup, 5 starts the
 * flash service, 13 the mode popup, 14 locks full screen, 16 opens full screen, 27 is the power
 * button.
 */
public final class ScreenClickListener implements View.OnClickListener {
   public final byte action;
   /**
    * Untyped, so whoever builds the listener must pair each action with a target of the class that
    * case casts to.
    */
   public final Object target;

   public ScreenClickListener(Object target, byte action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (this.action) {
         case 0:
            ((MainActivity) target).openDrawer();
            return;
         case 3: {
            FlashTypePagerFragment flashTypePagerFragment = (FlashTypePagerFragment) target;
            FragmentActivity host = flashTypePagerFragment.getActivity();
            // A fragment with no activity has no context for the themed popup, so the click is
            // silently ignored.
            if (host != null) {
               PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(host, R.style.popupMenuStyle), view);
               Menu menu = popupMenu.getMenu();
               popupMenu.getMenuInflater().inflate(R.menu.menu_flash_item_popup, menu);
               popupMenu.setForceShowIcon(true);
               FlashTypePagerAdapter flashTypeAdapter = flashTypePagerFragment.adapter;
               // If adapter was never set, the click fails here; the following throw null ends
               // this path even if the call returned.
               if (flashTypeAdapter == null) {
                  Preconditions2.throwUninitializedProperty("adapter");
                  throw null;
               }
               TypedHolder typedHolder = flashTypePagerFragment.binding;
               if (typedHolder == null) {
                  Preconditions2.throwUninitializedProperty("binding");
                  throw null;
               }
               // The menu reflects the light source on the visible page: page 2 picks the third
               // entry of flashTypes.
               int currentItem = ((ViewPager2) typedHolder.secondary).getCurrentItem();
               ((FlashType) flashTypeAdapter.flashTypes.get(currentItem)).updateMenu(menu);
               // The menu's item clicks go to the fragment, which therefore must still be able to
               // handle them after the popup is shown.
               popupMenu.setOnMenuItemClickListener(flashTypePagerFragment::onFlashTypeMenuItemClick);
               popupMenu.show();
            }
            return;
         }
         case 5:
            ((BaseMainActivity) target).startFlashService();
            return;
         case 13: {
            FlashTypeFragment flashTypeFragment = (FlashTypeFragment) target;
            FragmentActivity host = flashTypeFragment.getActivity();
            if (host != null) {
               VariablePool iconPagerHolder = flashTypeFragment.binding;
               if (iconPagerHolder == null) {
                  Preconditions2.throwUninitializedProperty("binding");
                  throw null;
               }
               // The popup anchors on the binding's image view rather than the clicked view, so it
               // opens at the same place whichever view was clicked.
               ImageView imageView = (ImageView) iconPagerHolder.second;
               PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(host, R.style.popupMenuStyle), imageView);
               Menu menu = popupMenu.getMenu();
               popupMenu.getMenuInflater().inflate(R.menu.menu_activated_mode_popup, menu);
               popupMenu.setForceShowIcon(true);
               ActivatedType.Companion companion = ActivatedType.Companion;
               FlashType flashType = flashTypeFragment.getFlashType();
               ActivatedType activatedType = companion.fromOrdinal(((ViewPager2) iconPagerHolder.third).getCurrentItem());
               // A page index that fromOrdinal cannot map to an ActivatedType falls back to
               // Interval, so the menu update always gets a mode.
               companion.updateActionMenu(flashType, activatedType == null ? ActivatedType.Interval : activatedType, menu);
               popupMenu.setOnMenuItemClickListener(flashTypeFragment.tabListener);
               popupMenu.show();
            }
            return;
         }
         case 14: {
            FullScreenHost fullScreenHost = ((FullScreenFragment) target).getFullScreenHost();
            // Without a full-screen host the lock request is dropped and the click has no effect.
            if (fullScreenHost != null) {
               ((FullScreenActivity) fullScreenHost).lockAndHideUi(true);
            }
            return;
         }
         case 16:
            ((BaseFlashFragment2) target).launchActivatedService();
            return;
         case 27:
            // The power button of a mode page: toggles the light once the mode's permission (the
            // microphone for Sound) is there, else asks for it first.
            ((PowerButtonFragment) target).toggleFromScreen();
            return;
      }
   }
}
