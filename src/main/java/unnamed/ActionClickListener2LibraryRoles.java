/*
 * Each branch reads its target's state only when the click happens, not when the listener is
 * built, so fields such as an edit text or an adapter position can be null or stale by then. The
 * branches check for that and return without effect. Any action code without a case falls to
 * default and does nothing.
 */
package unnamed;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.Menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textfield.TextInputEditText;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.fullscreen.FullScreenActivity;
import com.nordavik.flashlight.main.MainActivity;
import com.nordavik.flashlight.main.SecondaryActivity;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.Favorite;
import com.nordavik.flashlight.service.model.FlashItem;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashScreenAlternateOrientation;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreensType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.service.model.PresetType;
import com.nordavik.flashlight.service.model.Shortcut;
import com.nordavik.flashlight.service.model.StockCategory;
import com.nordavik.flashlight.service.model.StockPreset;

import java.util.List;

/**
 * Roles of the merged ActionClickListener2 that nothing in the tree creates (actions 1, 4, 10,
 * 12 and 26: a text field's clear icon, a confirm action, a flip controller's apply, a screen page pick and the password
 * toggle of a text field). Split out by use; stays out of the build.
 * One listener class serves many views: `action` picks the handler and `target` is cast to the
 * type that handler expects. A mismatched pair fails with ClassCastException only when the view is
 * clicked, not when the listener is built.
 */
final class ActionClickListener2LibraryRoles implements View.OnClickListener {

   /**
    * Fixed for the listener's life, so one instance always runs the same branch.
    */
   public final byte action;
   public final Object target;

   ActionClickListener2LibraryRoles(Object target, byte action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      switch (this.action) {
         case 1: {
            // The field is cleared through its Editable in place. Focus moves to the field only if
            // the clicked icon itself held focus, so an unfocused clear does not pull focus or the
            // keyboard.
            ClearTextIconDelegate clearTextIconDelegate = (ClearTextIconDelegate) target;
            EditText editText = clearTextIconDelegate.editText;
            if (editText != null) {
               Editable text = editText.getText();
               if (view.hasFocus()) {
                  clearTextIconDelegate.editText.requestFocus();
               }
               if (text != null) {
                  text.clear();
               }
               // The delegate is told after the text is already empty, and only when a field is
               // attached; with no field the click does nothing.
               clearTextIconDelegate.onClear();
            }
            return;
         }
         case 4:
            ((ConfirmAction) target).onAction();
            return;
         case 10: {
            // getCurrent is null when no edit page is current, and then the click is ignored.
            FlashScreenEditFragment3 flashScreenEditFragment3 = ((FlipController) target).getCurrent();
            if (flashScreenEditFragment3 != null) {
               flashScreenEditFragment3.getColorEditView().applyChanges(null, null);
            }
            return;
         }
         case 12: {
            ScreenPageHolder screenPageHolder = (ScreenPageHolder) target;
            // A holder that is not bound to a row reports -1. Its click is dropped so a stale row
            // can never become the selection.
            int position = screenPageHolder.getAdapterPosition();
            if (position != -1) {
               ScreenPageAdapter adapter = screenPageHolder.adapter;
               // The index is stored before the adapter is notified, so the redraw already sees
               // the new selection.
               adapter.selectedIndex = position;
               adapter.notifySelectionChanged();
               // The reference may yield null; then only the adapter's highlight changes and no
               // listener hears of it.
               ScreenSelectionListener listener = (ScreenSelectionListener) adapter.listener.get();
               if (listener != null) {
                  listener.onSelected(position);
               }
            }
            return;
         }
         case 26: {
            PasswordToggleDelegate passwordToggleDelegate = (PasswordToggleDelegate) target;
            EditText editText = passwordToggleDelegate.editText;
            if (editText != null) {
               // Saved before the transformation is swapped so the cursor can be put back
               // afterwards. It is negative when the field has no selection, and then the cursor
               // is left alone.
               int selectionEnd = editText.getSelectionEnd();
               boolean hidden = passwordToggleDelegate.editText != null
                     && passwordToggleDelegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod;
               // A PasswordTransformationMethod means the text is masked. Removing it shows plain
               // text, and setting it masks again, so each click flips the state.
               if (hidden) {
                  passwordToggleDelegate.editText.setTransformationMethod(null);
               } else {
                  passwordToggleDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }
               if (selectionEnd >= 0) {
                  passwordToggleDelegate.editText.setSelection(selectionEnd);
               }
               // Runs after the swap so the icon matches the new masked or shown state.
               passwordToggleDelegate.refreshIconState();
            }
            return;
         }
         default:
            return;
      }
   }
}
