/*
 * Shows and edits a skew value for each AxisType of a FlashScreen through a SkewAdapter that owns
 * the layout, the per-axis text fields and the lock-all settings. updateForScreen pushes the
 * screen's values into the fields, the controller and the menu; where the skew matches the
 * template's, the field is left blank and the template value shows as its hint. A menu action
 * clears skews through the model's skewHelper, and its item is updated from canClearSkew. Fields
 * are filled from the screen only on fresh creation, and restoreState runs once the activity is
 * created.
 */
package unnamed;

import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreen;

import java.util.Iterator;

public final class EditSkewFragment extends BaseFlashScreenFragment {
   public final SkewAdapter skewController;

   @Override
   public final Integer getMenuResId() {
      return R.menu.menu_flash_screen_edit_skew;
   }

   public EditSkewFragment() {
      super();
      this.skewController = new SkewAdapter(this, (byte)2);
   }

   @Override
   public final boolean onMenuItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.action_clear_skew) {
         AttrHolder model = this.getModel();
         // Refreshes the model only when clearSkew reports a change, but the item is consumed
         // either way.
         if (model.skewHelper.clearSkew()) {
            model.refresh();
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void updateMenu(Menu menu) {
      MenuHelper.updateItem(menu, R.id.action_clear_skew, this.getModel().skewHelper.canClearSkew(), null);
   }

   @Override
   public final void updateForScreen(FlashScreen screen) {
      Iterator iterator = AxisType.getEntries().iterator();

      while(iterator.hasNext()) {
         AxisType type = (AxisType)iterator.next();
         Float skew = screen.getSkew(type);
         FlashScreen.Material template = screen.getTemplate();
         Float templateSkew;
         if (template != null) {
            templateSkew = template.getSkew(type);
         } else {
            templateSkew = null;
         }

         EditTextInfo info = this.skewController.getInfo(type);
         String text = "";
         // Inherited value: the template's skew is shown only as the hint. The field is blanked
         // and re-tagged only when neither the tag's value nor its entered value compares equal to
         // null, so an already cleared field is not rewritten.
         if (templateSkew != null && Preconditions2.sameValue(skew, templateSkew)) {
            info.editText.setHint(EditTextValidator.formatDoubleLong(skew.floatValue()));
            EditText editText = info.editText;
            TextInputLayout inputLayout = info.inputLayout;
            Object tag = editText.getTag();
            ValueTag valueTag;
            if (tag instanceof ValueTag) {
               valueTag = (ValueTag)tag;
            } else {
               valueTag = null;
            }

            if (!Preconditions2.equalValues(valueTag != null ? valueTag.value : null, null) && !Preconditions2.equalValues(valueTag != null ? valueTag.enteredValue : null, null)) {
               editText.setTag(new ValueTag((Float)null, (Float)null, ""));
               editText.setText("");
               if (inputLayout == null) {
                  EditTextValidator.clearError(editText);
               } else {
                  EditTextValidator.setErrorIfChanged(inputLayout, null);
               }
            }
         } else {
            // Own value: the hint is 0, and the text is the formatted skew, or empty when none is
            // set.
            info.editText.setHint(EditTextValidator.formatDoubleLong(0.0));
            EditText editText = info.editText;
            if (skew != null) {
               text = EditTextValidator.formatDoubleLong(skew.floatValue());
            }

            TextInputLayout inputLayout = info.inputLayout;
            Object tag = editText.getTag();
            ValueTag valueTag;
            if (tag instanceof ValueTag) {
               valueTag = (ValueTag)tag;
            } else {
               valueTag = null;
            }

            // Rewrites the field only when neither the tag's value nor its entered value already
            // equals skew, so matching input is left alone. It is also skipped when there is no
            // tag, the text is empty and skew compares equal to 0.
            if (!Preconditions2.equalValues(valueTag != null ? valueTag.value : null, skew) && !Preconditions2.equalValues(valueTag != null ? valueTag.enteredValue : null, skew) && (valueTag != null || !(text.length() == 0) || !Preconditions2.equalValues(skew, 0))) {
               EditTextUtils.updateText(skew, skew, text, editText, text);
               if (inputLayout == null) {
                  EditTextValidator.clearError(editText);
               } else {
                  EditTextValidator.setErrorIfChanged(inputLayout, null);
               }
            }
         }

         // The controller always receives a number, with 0 standing in for a missing skew.
         this.skewController.setValue(type, skew != null ? skew.floatValue() : 0.0F);
      }

      LockSettingsController lockSettings = this.skewController.lockSettings;
      // The lock-all state is seeded from the screen once per controller, and later updates do not
      // reset it.
      if (!lockSettings.initialized) {
         lockSettings.setLockAll(screen.isSameLockAllSkew());
         lockSettings.markInitialized();
      }

      this.refreshMenu();
      // Invalidating the action mode makes it prepare its menu again, so its items reflect the new
      // values.
      ActionMode actionMode = this.getScreenFragment().actionMode;
      if (actionMode != null) {
         actionMode.invalidate();
      }

      this.refreshParent();
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      ConstraintLayout layout = this.skewController.inflateLayout(inflater);
      this.toolbar = (Toolbar)this.skewController.getBinding().toolbar;
      // With saved state present, the fields are not filled from the screen here, and restoreState
      // in onActivityCreated applies instead.
      if (savedInstanceState == null) {
         this.updateForScreen(this.getScreen());
      }

      return layout;
   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      this.skewController.restoreState();
   }

   @Override
   public final void observeFlows() {
      super.observeFlows();
      // Launched in the view lifecycle owner's scope, so the coroutine is bound to the view rather
      // than to the fragment.
      CoroutineLaunchers.launch(LifecycleUtils.getLifecycleScope(getViewLifecycleOwner()), null, new SkewCoroutine(this, null, (byte)1), 3);
   }

   @Override
   public final void setupViews() {
      this.skewController.setup();
   }

   public static final int DEFAULT_FLAGS = 0;
}
