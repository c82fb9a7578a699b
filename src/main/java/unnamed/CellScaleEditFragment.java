/*
 * Fragment that edits the horizontal and vertical scale percents of a flash screen cell. Each axis
 * has a text field and two seek bars (down and up), and a lock toggle sits alongside. onCreateView
 * inflates and checks the layout, builds the editTextInfos and scaleTracks tables indexed by
 * AxisType and ScaleDirection ordinals, and sizes each seek bar to its direction's step list.
 * refreshScales copies the stored percents for a cell key into those views, skipping any bar the
 * user is dragging, and syncs the lock state. Text edits end in onEditTextChanged, which clears an
 * axis override or binds float validation. Menu actions delegate to the ColorEditView.
 */
package unnamed;

import kotlin.enums.EnumEntries;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nordavik.flashlight.colorview.ColorEditView;
import com.nordavik.flashlight.service.model.AxisType;
import com.nordavik.flashlight.service.model.FlashScreenCellKey;
import com.nordavik.flashlight.service.model.FlashScreenCellScalePercents;

import java.util.List;

public final class CellScaleEditFragment extends BaseCellEditFragment {
   public static final int DEFAULT_MODE;
   /** DEFAULT_MODE under the name AxisTextWatcher2 reads. */
   public static final int DEFAULT_FLAGS = 0;
   /**
    * Text field and layout per axis, indexed by AxisType ordinal; onCreateView puts the horizontal
    * pair at 0 and the vertical pair at 1. The array is null until onCreateView runs.
    */
   public EditTextInfo[] editTextInfos;
   /**
    * Seek bar states stored as [axis ordinal][direction ordinal]; onCreateView fills index 0 with
    * the horizontal down/up bars and index 1 with the vertical ones.
    */
   public SeekBarState[][] scaleTracks;
   public ScaleEditBinding binding;
   /**
    * Created with bytes 0 and 1, and attached to the horizontal and vertical percent fields in
    * onViewStateRestored.
    */
   public final AxisTextWatcher2 horizontalWatcher = new AxisTextWatcher2(this, (byte) 0);
   public final AxisTextWatcher2 verticalWatcher = new AxisTextWatcher2(this, (byte) 1);
   /**
    * Lock toggle state. onCreateView hands it the unlocked and locked image views, and
    * refreshScales loads it from the flash screen only while its applied flag is false.
    */
   public final LockState lockState = new LockState();

   static {
      DEFAULT_MODE = 0;
   }

   /**
    * Each scale action is enabled or shown from the ColorEditView's current state. The overrides
    * action is shown only when isOverrideActionVisible is true and enabled only when a scale
    * override exists.
    */
   @Override
   public final void onPrepareOptionsMenu(Menu menu) {
      MenuHelper.setEnabledWithCallback(menu, com.nordavik.flashlight.R.id.action_clear_scale, getColorEditView().getCanClearScale(), null);
      MenuHelper.setVisibleWithCallback(menu, com.nordavik.flashlight.R.id.action_swap_scale, getColorEditView().getCanSwapScale(), null);
      MenuHelper.setEnabledWithCallback(menu, com.nordavik.flashlight.R.id.action_select_scale_cells, getColorEditView().getHasSplit(), null);
      MenuHelper.setVisibleWithCallback(menu, com.nordavik.flashlight.R.id.action_select_scale_overrides, isOverrideActionVisible(), null);
      MenuHelper.setEnabledWithCallback(menu, com.nordavik.flashlight.R.id.action_select_scale_overrides, getColorEditView().getHasScaleOverride(), null);
   }

   /**
    * Returns true for the four scale actions handled here and false for any other item, so those
    * items continue to normal menu handling.
    */
   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      if (itemId == com.nordavik.flashlight.R.id.action_clear_scale) {
         getColorEditView().clearSelectedScale();
         return true;
      }
      if (itemId == com.nordavik.flashlight.R.id.action_swap_scale) {
         getColorEditView().swapScales();
         return true;
      }
      if (itemId == com.nordavik.flashlight.R.id.action_select_scale_overrides) {
         getColorEditView().selectCellsWithScalePercents();
         return true;
      }
      if (itemId == com.nordavik.flashlight.R.id.action_select_scale_cells) {
         // Uses this cell's effective scale percents from the flash screen as the match target;
         // they are passed to selectCellsMatching through a ColorEditCallback.
         ColorEditView colorEditView = getColorEditView();
         FlashScreenCellScalePercents effectiveScalePercents = getFlashScreen().getEffectiveScalePercents(getCellKey());
         colorEditView.selectCellsMatching(new ColorEditCallback(effectiveScalePercents, colorEditView, (byte) 2));
         return true;
      }
      return false;
   }

   /**
    * Inflates the layout without attaching it to container, checks that every child view the
    * binding needs exists, then wires the fields, seek bars and lock buttons. If any lookup
    * returns null, ErrorHelper.fail receives that view's resource name.
    */
   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      int index = 0;
      View view = inflater.inflate(com.nordavik.flashlight.R.layout.flash_screen_edit_detail_scale_fragment, null, false);
      // Look up every required child view; the id of the first one missing is reported
      int missingId = com.nordavik.flashlight.R.id.content_wrapper;
      if ((ScrollView) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.content_wrapper) != null) {
         missingId = com.nordavik.flashlight.R.id.horizontalInputLayout;
         TextInputLayout horizontalInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.horizontalInputLayout);
         if (horizontalInputLayout != null) {
            missingId = com.nordavik.flashlight.R.id.horizontalPercent;
            TextInputEditText horizontalPercent = (TextInputEditText) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.horizontalPercent);
            if (horizontalPercent != null) {
               missingId = com.nordavik.flashlight.R.id.scale_horizontal_down;
               SeekBar scaleHorizontalDown = (SeekBar) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scale_horizontal_down);
               if (scaleHorizontalDown != null) {
                  missingId = com.nordavik.flashlight.R.id.scale_horizontal_up;
                  SeekBar scaleHorizontalUp = (SeekBar) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scale_horizontal_up);
                  if (scaleHorizontalUp != null) {
                     missingId = com.nordavik.flashlight.R.id.scaleLockWrapper;
                     if ((FrameLayout) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scaleLockWrapper) != null) {
                        missingId = com.nordavik.flashlight.R.id.scaleLocked;
                        ImageView scaleLocked = (ImageView) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scaleLocked);
                        if (scaleLocked != null) {
                           missingId = com.nordavik.flashlight.R.id.scaleUnlocked;
                           ImageView scaleUnlocked = (ImageView) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scaleUnlocked);
                           if (scaleUnlocked != null) {
                              missingId = com.nordavik.flashlight.R.id.scale_vertical_down;
                              SeekBar scaleVerticalDown = (SeekBar) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scale_vertical_down);
                              if (scaleVerticalDown != null) {
                                 missingId = com.nordavik.flashlight.R.id.scale_vertical_up;
                                 SeekBar scaleVerticalUp = (SeekBar) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.scale_vertical_up);
                                 if (scaleVerticalUp != null) {
                                    missingId = com.nordavik.flashlight.R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.toolbar);
                                    if (toolbar != null) {
                                       missingId = com.nordavik.flashlight.R.id.verticalInputLayout;
                                       TextInputLayout verticalInputLayout = (TextInputLayout) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.verticalInputLayout);
                                       if (verticalInputLayout != null) {
                                          missingId = com.nordavik.flashlight.R.id.verticalPercent;
                                          TextInputEditText verticalPercent = (TextInputEditText) ViewLookup.findChildViewById(view, com.nordavik.flashlight.R.id.verticalPercent);
                                          if (verticalPercent != null) {
                                             // The cast requires the layout's root element to be a
                                             // ConstraintLayout.
                                             ConstraintLayout root = (ConstraintLayout) view;
                                             this.binding = new ScaleEditBinding(root, horizontalInputLayout, horizontalPercent, scaleHorizontalDown, scaleHorizontalUp, scaleLocked,
                                                   scaleUnlocked, scaleVerticalDown, scaleVerticalUp, toolbar, verticalInputLayout, verticalPercent);
                                             this.toolbar = binding.toolbar;
                                             EditTextInfo horizontalInfo = new EditTextInfo(binding.horizontalInputLayout, binding.horizontalPercent);
                                             EditTextInfo[] infos = new EditTextInfo[2];
                                             infos[0] = horizontalInfo;
                                             infos[1] = new EditTextInfo(binding.verticalInputLayout, binding.verticalPercent);
                                             // Each field's hint shows 1.0 formatted as a percent,
                                             // the same value refreshScales uses to position the
                                             // seek bars when no percent is stored.
                                             for (; index < 2; index++) {
                                                infos[index].editText.setHint(EditTextValidator.formatPercent(1.0F));
                                             }
                                             editTextInfos = infos;
                                             EditTextValidator.setDoneActionListener(binding.verticalPercent);
                                             // getScaleTrack indexes these arrays by ordinal, so
                                             // it depends on ScaleDirection ordinals following the
                                             // down/up order and AxisType ordinals following the
                                             // horizontal/vertical order used here.
                                             SeekBarState horizontalDownTrack = new SeekBarState(binding.scaleHorizontalDown);
                                             SeekBarState[] horizontalTracks = new SeekBarState[2];
                                             horizontalTracks[0] = horizontalDownTrack;
                                             horizontalTracks[1] = new SeekBarState(binding.scaleHorizontalUp);
                                             SeekBarState verticalDownTrack = new SeekBarState(binding.scaleVerticalDown);
                                             SeekBarState[][] tracks = new SeekBarState[2][];
                                             tracks[0] = horizontalTracks;
                                             SeekBarState[] verticalTracks = new SeekBarState[2];
                                             verticalTracks[0] = verticalDownTrack;
                                             verticalTracks[1] = new SeekBarState(binding.scaleVerticalUp);
                                             tracks[1] = verticalTracks;
                                             scaleTracks = tracks;
                                             for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
                                                EnumEntries directions = ScaleDirection.ENTRIES;
                                                EntriesIterator iterator = IteratorUtils.iterate(directions, directions);
                                                while (iterator.hasNext()) {
                                                   ScaleDirection direction = (ScaleDirection) iterator.next();
                                                   // A seek bar's max is the last index of its
                                                   // direction's step list, so progress values are step
                                                   // indices; for example, five steps give a range of 0
                                                   // to 4.
                                                   getScaleTrack(axis, direction).seekBar.setMax(ListUtils.lastIndex((List) direction.steps.getValue()));
                                                }
                                             }
                                             // The views are ordered unlocked then locked, and
                                             // LockOption.ordinal() picks the view for each click
                                             // listener, so LockOption ordinals must follow that
                                             // order.
                                             ImageView[] lockViews = {binding.scaleUnlocked, binding.scaleLocked};
                                             LockState lockState = this.lockState;
                                             lockState.views = lockViews;
                                             EnumEntries buttons = LockOption.ENTRIES;
                                             EntriesIterator buttonIterator = IteratorUtils.iterate(buttons, buttons);
                                             while (buttonIterator.hasNext()) {
                                                LockOption button = (LockOption) buttonIterator.next();
                                                lockViews[button.ordinal()].setOnClickListener(new ActionClickListener(this, button, (byte) 1));
                                             }
                                             // Applies the lock state to the freshly bound views
                                             // before any stored values are loaded.
                                             lockState.apply();
                                             // initState runs only when there is no saved instance
                                             // state.
                                             if (savedInstanceState == null) {
                                                initState();
                                             }
                                             return root;
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup failed; missingId then holds the id of the first view that was
      // not found.
      ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      return null;
   }

   /**
    * For each axis, shows the cell's stored percent in the field (empty text when there is none)
    * and moves both seek bars to the matching step. It then syncs the lock state if that has not
    * been applied yet.
    */
   @Override
   public final void refreshScales(FlashScreenCellKey key) {
      for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
         Float scalePercent = getFlashScreen().getScalePercent(key, axis);
         EditTextInfo info = this.editTextInfos[axis.ordinal()];
         EditText editText = info.editText;
         String text;
         if (scalePercent != null) {
            text = EditTextValidator.formatPercent(scalePercent.floatValue());
         } else {
            text = "";
         }
         TextInputLayout inputLayout = info.inputLayout;
         Object tag = editText.getTag();
         ValueTag valueTag;
         if (tag instanceof ValueTag) {
            valueTag = (ValueTag) tag;
         } else {
            valueTag = null;
         }
         // Only rewrite the text when it differs from what the field already holds
         if (!KotlinChecks.areEqual(valueTag != null ? valueTag.lastValue : null, scalePercent)
               && !KotlinChecks.areEqual(valueTag != null ? valueTag.lastSavedValue : null, scalePercent)
               && (valueTag != null || text.length() != 0 || !KotlinChecks.areEqual(scalePercent, 0))) {
            EditTextUtils.updateText(scalePercent, scalePercent, text, editText, text);
            // Clears any error, on the layout when there is one and on the field itself otherwise.
            if (inputLayout == null) {
               EditTextValidator.clearError(editText);
            } else {
               EditTextValidator.setErrorIfChanged(inputLayout, null);
            }
         }

         // With no stored percent, the bars are positioned for 1.0, the same value shown as the
         // field hint.
         float percent = scalePercent != null ? scalePercent.floatValue() : 1.0F;
         EnumEntries directions = ScaleDirection.ENTRIES;
         EntriesIterator iterator = IteratorUtils.iterate(directions, directions);
         while (iterator.hasNext()) {
            ScaleDirection direction = (ScaleDirection) iterator.next();
            SeekBarState track = getScaleTrack(axis, direction);
            // A bar the user is dragging is skipped, so a refresh never moves it during the drag.
            if (!track.isTracking) {
               List steps = (List) direction.steps.getValue();
               // A negative search result is read as -(insertion point) - 1, decoded, and then
               // clamped to 0..lastIndex. For example, -3 becomes step 2, and an insertion point
               // past the end becomes the last step.
               int position = ListUtils.binarySearch(steps, 0, new ThresholdComparator(direction, percent, (byte) 3), 3);
               if (position < 0) {
                  position = -position - 1;
               }
               if (position < 0) {
                  position = 0;
               }
               int lastIndex = steps.size() - 1;
               if (position > lastIndex) {
                  position = lastIndex;
               }
               track.seekBar.setProgress(position);
            }
         }
      }

      LockState lockState = this.lockState;
      // The lock state is read with the fragment's own getCellKey(), not the key passed in, and
      // only while lockState is not yet applied.
      if (!lockState.applied) {
         lockState.setLocked(getFlashScreen().isSameLockAllScale(getCellKey()));
         lockState.apply();
      }
   }

   /**
    * Valid only after onCreateView has filled scaleTracks.
    */
   public final SeekBarState getScaleTrack(AxisType axis, ScaleDirection direction) {
      return this.scaleTracks[axis.ordinal()][direction.ordinal()];
   }

   /**
    * An emptied field clears that axis's selection scale percent on the ColorEditView. Non-empty
    * text goes through float validation, with a ColorEditCallback built for this axis.
    */
   public final void onEditTextChanged(AxisType axis, Editable editable) {
      EditTextInfo info = this.editTextInfos[axis.ordinal()];
      if (EditTextUtils.textLength(editable) == 0) {
         EditText editText = info.editText;
         Object tag = editText.getTag();
         ValueTag valueTag;
         if (tag instanceof ValueTag) {
            valueTag = (ValueTag) tag;
         } else {
            valueTag = null;
         }

         // Nothing to do when the empty text already matches the tag's last text and the layout
         // shows no error.
         if (EditTextUtils.textEquals(editable, valueTag != null ? valueTag.lastText : null) && info.inputLayout.getError() == null) {
            return;
         }

         // The cursor, tag state and info are reset before the percent is cleared, so the emptied
         // field starts from a fresh state.
         EditTextValidator.moveCursorToEnd(editText);
         EditTextValidator.resetTagState(editText);
         info.reset();
         getColorEditView().setSelectionScalePercent(axis, null);
         return;
      }
      EditTextValidator.bindFloatValidation(info.editText, editable, info.inputLayout, new ColorEditCallback(this, axis, (byte) 17));
   }

   /**
    * The watchers are added after super restores the view state, so text restored into the fields
    * does not trigger them.
    */
   @Override
   public final void onViewStateRestored(Bundle savedInstanceState) {
      super.onViewStateRestored(savedInstanceState);
      this.binding.horizontalPercent.addTextChangedListener(this.horizontalWatcher);
      this.binding.verticalPercent.addTextChangedListener(this.verticalWatcher);
   }

   /**
    * Attaches one ScaleSeekBarListener to each axis and direction pair, giving it the matching
    * track along with the axis and direction.
    */
   @Override
   public final void initListeners() {
      for (AxisType axis : (Iterable<AxisType>) AxisType.getEntries()) {
         EnumEntries directions = ScaleDirection.ENTRIES;
         EntriesIterator iterator = IteratorUtils.iterate(directions, directions);
         while (iterator.hasNext()) {
            ScaleDirection direction = (ScaleDirection) iterator.next();
            SeekBarState track = getScaleTrack(axis, direction);
            track.seekBar.setOnSeekBarChangeListener(new ScaleSeekBarListener(direction, this, axis, track, (byte) 1));
         }
      }
   }

   @Override
   public final Integer getMenuResId() {
      return com.nordavik.flashlight.R.menu.menu_flash_screen_edit_cell_scale;
   }

   /** View binding of flash_screen_edit_detail_scale_fragment. */
   public static final class ScaleEditBinding {
      public final ConstraintLayout root;
      public final TextInputLayout horizontalInputLayout;
      public final TextInputEditText horizontalPercent;
      public final SeekBar scaleHorizontalDown;
      public final SeekBar scaleHorizontalUp;
      public final ImageView scaleLocked;
      public final ImageView scaleUnlocked;
      public final SeekBar scaleVerticalDown;
      public final SeekBar scaleVerticalUp;
      public final Toolbar toolbar;
      public final TextInputLayout verticalInputLayout;
      public final TextInputEditText verticalPercent;

      public ScaleEditBinding(ConstraintLayout root, TextInputLayout horizontalInputLayout, TextInputEditText horizontalPercent,
            SeekBar scaleHorizontalDown, SeekBar scaleHorizontalUp, ImageView scaleLocked, ImageView scaleUnlocked,
            SeekBar scaleVerticalDown, SeekBar scaleVerticalUp, Toolbar toolbar, TextInputLayout verticalInputLayout,
            TextInputEditText verticalPercent) {
         this.root = root;
         this.horizontalInputLayout = horizontalInputLayout;
         this.horizontalPercent = horizontalPercent;
         this.scaleHorizontalDown = scaleHorizontalDown;
         this.scaleHorizontalUp = scaleHorizontalUp;
         this.scaleLocked = scaleLocked;
         this.scaleUnlocked = scaleUnlocked;
         this.scaleVerticalDown = scaleVerticalDown;
         this.scaleVerticalUp = scaleVerticalUp;
         this.toolbar = toolbar;
         this.verticalInputLayout = verticalInputLayout;
         this.verticalPercent = verticalPercent;
      }
   }
}
