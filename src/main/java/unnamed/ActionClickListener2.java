/*
 * Routes a click to one of many small handlers: the byte given at construction picks a switch case
 * in onClick, and that case casts the stored target to the type it expects and acts on it. Cases
 * edit a flash screen model, open a screen editor in a host activity that is a ColorLayerEditor,
 * check and share an image size, store settings, or start the flash service from a navigation
 * drawer entry. The drawer cases read the holder's adapter position first and skip
 * RecyclerView.NO_POSITION, and they close the drawer unless it is locked. Values with no case
 * fall to a ClickHandler call.
 */
package unnamed;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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

import androidx.recyclerview.widget.RecyclerView;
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

import kotlin.jvm.functions.Function0;

public final class ActionClickListener2 implements View.OnClickListener {

   /**
    * Selects the switch case in onClick and is fixed at construction.
    */
   public final byte action;
   /**
    * Object the chosen case casts and acts on; a target of the wrong type for the action fails
    * with ClassCastException on click.
    */
   public final Object target;

   /**
    * Actions 1 to 28 without those of the main screen (ScreenClickListener) each have their own
    * case. Any other value reaches the default case, which needs `target` to be a ClickHandler.
    */
   public ActionClickListener2(Object target, byte action) {

      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      Object target = this.target;
      // Each case returns right after its work, so no case falls through into the next.
      switch (this.action) {
         case 2: {
            ColorSummaryFragment colorSummaryFragment = (ColorSummaryFragment) target;
            RefreshableHost editorHost = colorSummaryFragment.getEditorHost();
            if (editorHost != null) {
               // The editor host is refreshed even when no service is selected. The undo step runs
               // only for a selected service.
               editorHost.refresh();
            }
            FlashService flashService = colorSummaryFragment.flashService;
            if (flashService != null) {
               colorSummaryFragment.getEditItem().undoReplaceColor(flashService);
            }
            return;
         }
         // Only a Material flash screen can take a new layer; any other screen type, or a null
         // screen, leaves the click with no effect.
         case 6: {
            AttrHolder attrHolder = ((LayerEditController) target).attr;
            FlashScreen flashScreen = attrHolder.flashScreen;
            FlashScreen.Material material = null;
            if (flashScreen instanceof FlashScreen.Material) {
               material = (FlashScreen.Material) flashScreen;
            }
            if (material != null) {
               // addLayer returns the new layer's id. It is shown only after the change has been
               // reported.
               int layer = material.addLayer();
               attrHolder.notifyChanged();
               attrHolder.setLayerIndex(layer);
            }
            return;
         }
         // Opens an editor for the flash screen stored as the alternate orientation; a missing
         // orientation, screen or context, or a host activity that is not a ColorLayerEditor,
         // makes the click do nothing.
         case 7: {
            AlternateOrientationFragment alternateOrientationFragment = (AlternateOrientationFragment) target;
            FlashScreenAlternateOrientation alternateOrientation =
                  alternateOrientationFragment.getModel().flashScreen.getAttr().getAlternateOrientation();
            if (alternateOrientation != null) {
               FlashScreen flashScreen = alternateOrientation.getFlashScreen();
               if (flashScreen != null) {
                  Context context = alternateOrientationFragment.getContext();
                  if (context != null) {
                     String title = context.getString(R.string.alternate_orientation_flash_screen);
                     FlashScreensType flashScreensType = alternateOrientationFragment.getScreenFragment().getFlashScreensType();
                     // The request key joins the fragment's request id with the alternate
                     // orientation suffix, and the editor gets white as its color and the screen
                     // fragment's layers.
                     FlashScreenEditFragment3 editorFragment = FlashScreenEditFactory.createWithDefaults(
                           StringFormat.concat(alternateOrientationFragment.getRequestId(), "alternateOrientationFlashScreenRequest."),
                           0, flashScreen, flashScreensType, null, AdsInternalUtils.getColor2(R.color.white),
                           alternateOrientationFragment.getScreenFragment().getLayers(), 32);
                     FragmentActivity hostActivity = alternateOrientationFragment.getActivity();
                     ColorLayerEditor colorLayerEditor = null;
                     // instanceof is false for a null activity as well, so a detached fragment
                     // opens nothing.
                     if (hostActivity instanceof ColorLayerEditor) {
                        colorLayerEditor = (ColorLayerEditor) hostActivity;
                     }
                     if (colorLayerEditor != null) {
                        colorLayerEditor.showScreen(editorFragment, null, title);
                     }
                  }
               }
            }
            return;
         }
         case 8:
            ((RotationRepeatAdapter) target).presenter.onItemClick(null, null);
            return;
         // Opens an editor for the flash screen of one grid cell, with the cell's row and column
         // in the title.
         case 9: {
            AbstractShapeAttrEditFragment singleLayerEditorFragment = (AbstractShapeAttrEditFragment) target;
            Context context = singleLayerEditorFragment.getContext();
            if (context != null) {
               FlashScreen screen = singleLayerEditorFragment.getFlashScreenForCell(singleLayerEditorFragment.getCellKey());
               if (screen != null) {
                  FlashScreensType flashScreensType = singleLayerEditorFragment.getScreenFragment().getFlashScreensType();
                  Object[] formatArgs = new Object[2];
                  // A new FlashScreenCellKey is built from the fragment's cell key and serves both
                  // the title and the cell index lookup.
                  FlashScreenCellKey cellKey = new FlashScreenCellKey(singleLayerEditorFragment.getCellKey());
                  // The key holds zero-based row and column, while the title gets them one-based:
                  // row 0 and column 2 are passed to formatIndex as 1 and 3.
                  formatArgs[0] = Equality.formatIndex(cellKey.getRow() + 1);
                  formatArgs[1] = Equality.formatIndex(cellKey.getColumn() + 1);
                  String title = context.getString(R.string.flash_screen_cell_flash_screen_desc, formatArgs);
                  String requestKey = StringFormat.concat(singleLayerEditorFragment.getRequestId(), "flashScreenEditCellRequest.");
                  Integer cellIndex = singleLayerEditorFragment.getLayer().getCellIndex(cellKey);
                  int color = AdsInternalUtils.getColor2(R.color.white);
                  List layers = singleLayerEditorFragment.getScreenFragment().getLayers();
                  FlashScreenEditFragment3 editorFragment = FlashScreenEditFactory.create(requestKey,
                        FlashScreenEditType.Cell, 0, screen, flashScreensType, cellIndex, color, layers);
                  FragmentActivity hostActivity = singleLayerEditorFragment.getActivity();
                  ColorLayerEditor colorLayerEditor = null;
                  if (hostActivity instanceof ColorLayerEditor) {
                     colorLayerEditor = (ColorLayerEditor) hostActivity;
                  }
                  if (colorLayerEditor != null) {
                     colorLayerEditor.showScreen(editorFragment, null, title);
                  }
               }
            }
            return;
         }
         // Checks the width and height typed in the share dialog and, when both pass, starts
         // saving the screen at that size.
         case 11: {
            ShareAsImageDialogFragment shareAsImageDialogFragment = (ShareAsImageDialogFragment) target;
            Context context = shareAsImageDialogFragment.getContext();
            if (context != null) {
               ShareAsImageBinding binding = shareAsImageDialogFragment.binding;
               if (binding == null) {
                  // throwUninitializedProperty reports the unset binding, and the throw null after
                  // it keeps the code below from running with a null binding.
                  Preconditions2.throwUninitializedProperty("binding");
                  throw null;
               }
               // Hides the soft keyboard using the width field's window token before the values
               // are read.
               TextInputEditText textInputEditText = binding.width;
               ((InputMethodManager) textInputEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textInputEditText.getWindowToken(), 0);
               ShareAsImageViewModel shareModel = shareAsImageDialogFragment.model;
               if (shareModel == null) {
                  Preconditions2.throwUninitializedProperty("model");
                  throw null;
               }
               // Resets the model's state to an empty ShareAsState before the new size is checked.
               shareModel.state.setValue(new ShareAsState(null, null));
               EditTextInfo widthEditInfo = shareAsImageDialogFragment.widthEditInfo;
               if (widthEditInfo == null) {
                  Preconditions2.throwUninitializedProperty("widthEditInfo");
                  throw null;
               }
               // parseFloatFromText returns the parsed value paired with a flag, and the click
               // goes on only when that flag is false.
               kotlin.Pair widthResult = EditTextValidator.parseFloatFromText(widthEditInfo.input, null, 3);
               Float width = (Float) widthResult.getFirst();
               if (!(Boolean) widthResult.getSecond()) {
                  EditTextInfo heightEditInfo = shareAsImageDialogFragment.heightEditInfo;
                  if (heightEditInfo == null) {
                     Preconditions2.throwUninitializedProperty("heightEditInfo");
                     throw null;
                  }
                  kotlin.Pair heightResult = EditTextValidator.parseFloatFromText(heightEditInfo.input, null, 3);
                  Float height = (Float) heightResult.getFirst();
                  // Both sides must parse, be non-null and exceed 1.0: a width of 1.0 or 0.5 is
                  // turned down even though it parses.
                  if (!(Boolean) heightResult.getSecond() && width != null && height != null && width > 1.0F && height > 1.0F) {
                     View positiveButton = shareAsImageDialogFragment.positiveButton;
                     if (positiveButton != null) {
                        // The positive button is disabled before the save starts, and this case
                        // does not enable it again.
                        positiveButton.setEnabled(false);
                     }
                     // Rounding comes after the check, so a typed 1.4 passes as greater than 1.0
                     // before Rounding.roundToInt is applied.
                     int roundedWidth = Rounding.roundToInt(width);
                     int roundedHeight = Rounding.roundToInt(height);
                     ShareAsImageViewModel model = shareAsImageDialogFragment.model;
                     if (model == null) {
                        Preconditions2.throwUninitializedProperty("model");
                        throw null;
                     }
                     // The save task receives model.screen.copy() rather than the model's screen
                     // itself.
                     FlashScreen flashScreenCopy = model.screen.copy();
                     // Swap the dimensions when the alternate orientation is shared.
                     RecentApps size;
                     // For example, width 1920 and height 1080 become a size of 1080 by 1920 when
                     // alternateOrientation is set.
                     if (model.alternateOrientation) {
                        size = new RecentApps(roundedHeight, roundedWidth);
                     } else {
                        size = new RecentApps(roundedWidth, roundedHeight);
                     }
                     int sizeWidth = ((Number) size.first).intValue();
                     int sizeHeight = ((Number) size.second).intValue();
                     // The task runs in the model's scope with the size that may have been
                     // swapped, while the integer choice records the typed width, which is never
                     // swapped.
                     CoroutineLauncher.launch(model.scope, null,
                           new SizeSaveTask(model, context, flashScreenCopy, sizeWidth, sizeHeight, null), 3);
                     ((IntegerArrayChoice) ServiceHolder.integerArrayChoice.getValue()).setChoice(roundedWidth);
                  }
               }
            }
            return;
         }
         case 15: {
            // Adds a newly made default screen through insertItem, with null as its first
            // argument.
            FlashScreenListAdapter flashScreenListAdapter = (FlashScreenListAdapter) target;
            flashScreenListAdapter.insertItem(null, flashScreenListAdapter.newDefaultScreen());
            return;
         }
         case 17: {
            // The clicked radio button's view id is the frequency itself: it is stored as the max
            // frequency or carried as the dialog's data.
            MaxFlashFrequencyFragment maxFlashFrequencyFragment = (MaxFlashFrequencyFragment) target;
            int id = view.getId();
            // Only ids above 20, and only while the flash service is available, can need the
            // warning; for 20 or less the id is saved at once.
            if (id > 20 && FlashService.utils.isAvailable()) {
               FragmentManager fragmentHost = maxFlashFrequencyFragment.getChildFragmentManager();
               // The same id, widened to long for the bundle.
               long freq = view.getId();
               GotIt gotIt = GotIt.QuickSettingsFlashlightMaxFrequencyWarn;
               // Once the warning has been dismissed, a high frequency is saved directly as well.
               if (!gotIt.getSetting().isDismissed()) {
                  int msgRes = gotIt.getMsgRes();
                  // The bundle holds dialog id 100, the title, the message, both button labels,
                  // the GotIt ordinal and the chosen frequency for the dialog to read.
                  Bundle bundle = StringFormat.bundleOf(100, R.string.strobe_rate_unresponsive_title, "dialogId", "title");
                  bundle.putInt("messageResId", msgRes);
                  bundle.putInt("positive", R.string.action_I_understand_continue);
                  bundle.putInt("negative", R.string.action_cancel);
                  bundle.putInt("gotIt", gotIt.ordinal());
                  bundle.putLong("data", freq);
                  CheckBoxDialogFragment alertDialogFragment = new CheckBoxDialogFragment();
                  alertDialogFragment.setArguments(bundle);
                  alertDialogFragment.show(fragmentHost, "flashlightWarn");
                  // Keep the current frequency checked until the warning is confirmed.
                  int currentFrequency = AppPreferences.getInstance().getMaxFlashFrequency();
                  maxFlashFrequencyFragment.getRadioGroup().check(currentFrequency);
                  // Returns without saving, so the chosen id is not stored by this click.
                  return;
               }
            }
            // Reached for ids of 20 or less, when the flash service is not available, or when the
            // warning is already dismissed.
            AppPreferences.getInstance().setMaxFlashFrequency(id);
            return;
         }
         case 18:
            ((SnackbarHelper) target).gotIt.getSetting().setValue(Boolean.TRUE);
            return;
         // A null target is allowed here and ignored; otherwise the function runs.
         case 19: {
            Function0 invokable = (Function0) target;
            if (invokable != null) {
               invokable.invoke();
            }
            return;
         }
         // Starts the flash service for a favorite picked in the drawer.
         case 20: {
            CellViewHolder cellViewHolder = (CellViewHolder) target;
            NavigationAdapter adapter = cellViewHolder.owner;
            int position = cellViewHolder.getAdapterPosition();
            // getAdapterPosition gives NO_POSITION while the holder has no current position, and
            // the click is then dropped.
            if (position != RecyclerView.NO_POSITION) {
               ListEntry item = adapter.getItem(position);
               NavigationMainFragment navigationMainFragment = adapter.getHost();
               if (navigationMainFragment != null) {
                  Favorite favorite = (Favorite) item.value;
                  // The drawer is closed first only when it is not locked.
                  if (!navigationMainFragment.isDrawerLocked()) {
                     navigationMainFragment.closeDrawer();
                  }
                  BaseMainActivity activityBase = navigationMainFragment.getMainActivity();
                  FlashUtils flashUtils = FlashService.utils;
                  Long id = favorite.getId();
                  String name = favorite.getName();
                  // The flash type comes from the first flash item; with no items, or a null first
                  // item, it stays null.
                  FlashType type = null;
                  List<FlashItem> flashItems = favorite.getFlashItems();
                  if (flashItems != null && !flashItems.isEmpty()) {
                     FlashItem flashItem = flashItems.get(0);
                     if (flashItem != null) {
                        type = flashItem.getFlashType();
                     }
                  }
                  // The intent carries the favorite's id and name, that type, the Favorite preset
                  // type and whether the activity is full screen.
                  activityBase.startService(flashUtils.createIntent(activityBase, id, name, type, PresetType.Favorite,
                        activityBase.isFullScreen()));
               }
            }
            return;
         }
         case 21: {
            // Opens or closes a folder section of the drawer and remembers the choice.
            FolderViewHolder folderViewHolder = (FolderViewHolder) target;
            NavigationAdapter adapter = folderViewHolder.owner;
            int position = folderViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               ListEntry item = adapter.getItem(position);
               boolean[] sectionExpanded = adapter.sectionExpanded;
               NavSection navSection = item.meta.section;
               if (navSection != null) {
                  // The expanded flags are indexed by section ordinal, and the new value is stored
                  // under navFolder. followed by the section's name.
                  boolean expanded = !sectionExpanded[navSection.ordinal()];
                  sectionExpanded[navSection.ordinal()] = expanded;
                  SharedPreferences.Editor editor = adapter.getPreferences().getSharedPreferences().edit();
                  editor.putBoolean("navFolder." + navSection.name(), expanded);
                  // The in-memory flag changes first, then apply writes the preference in the
                  // background and the adapter is refreshed.
                  editor.apply();
                  adapter.refresh();
               }
            }
            return;
         }
         case 22: {
            // Toggles a shortcut picked in the drawer.
            PresetViewHolder presetViewHolder = (PresetViewHolder) target;
            NavigationAdapter adapter = presetViewHolder.owner;
            int position = presetViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               ListEntry item = adapter.getItem(position);
               NavigationMainFragment navigationMainFragment = adapter.getHost();
               if (navigationMainFragment != null) {
                  Shortcut shortcut = (Shortcut) item.value;
                  if (!navigationMainFragment.isDrawerLocked()) {
                     navigationMainFragment.closeDrawer();
                  }
                  BaseMainActivity activityBase = navigationMainFragment.getMainActivity();
                  // An interim shortcut always uses the Shadow flash type; any other uses the
                  // activity's current flash type.
                  activityBase.startService(shortcut.getToggleIntent(activityBase,
                        shortcut.getInterim() ? FlashType.Shadow : activityBase.getCurrentFlashType(), true,
                        activityBase.isFullScreen()));
               }
            }
            return;
         }
         case 23: {
            // Selects or clears a stock category filter and saves the result.
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) target;
            NavigationAdapter adapter = categoryViewHolder.owner;
            int position = categoryViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               StockCategory clicked = (StockCategory) adapter.getItem(position).value;
               // Clicking the selected category again clears the selection.
               StockCategory stockCategory = null;
               if (clicked != adapter.stockCategory) {
                  stockCategory = clicked;
               }
               adapter.stockCategory = stockCategory;
               NavPreferences preferences = adapter.getPreferences();
               StockCategory selected = adapter.stockCategory;
               SharedPreferences.Editor editor = preferences.getSharedPreferences().edit();
               // A cleared selection removes the stockCategory key; a selection is stored by enum
               // ordinal, so reordering StockCategory changes what saved values mean.
               if (selected == null) {
                  editor.remove("stockCategory");
               } else {
                  editor.putInt("stockCategory", selected.ordinal());
               }
               editor.apply();
               adapter.refresh();
            }
            return;
         }
         case 24: {
            // Same flow as the shortcut case but for a stock preset, which always gets the
            // activity's current flash type.
            PresetViewHolder presetViewHolder = (PresetViewHolder) target;
            NavigationAdapter adapter = presetViewHolder.owner;
            int position = presetViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               ListEntry item = adapter.getItem(position);
               NavigationMainFragment navigationMainFragment = adapter.getHost();
               if (navigationMainFragment != null) {
                  StockPreset stockPreset = (StockPreset) item.value;
                  if (!navigationMainFragment.isDrawerLocked()) {
                     navigationMainFragment.closeDrawer();
                  }
                  BaseMainActivity activityBase = navigationMainFragment.getMainActivity();
                  activityBase.startService(stockPreset.getToggleIntent(activityBase, activityBase.getCurrentFlashType(),
                        activityBase.isFullScreen()));
               }
            }
            return;
         }
         case 25: {
            RecentViewHolder recentViewHolder = (RecentViewHolder) target;
            NavigationAdapter adapter = recentViewHolder.owner;
            int position = recentViewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
               // Entries without an item id are ignored; otherwise the id is launched with false
               // as the second argument.
               Number itemId = adapter.getItem(position).itemId;
               if (itemId != null) {
                  long value = itemId.longValue();
                  NavigationMainFragment navigationMainFragment = adapter.getHost();
                  if (navigationMainFragment != null) {
                     if (!navigationMainFragment.isDrawerLocked()) {
                        navigationMainFragment.closeDrawer();
                     }
                     navigationMainFragment.getMainActivity().launchItem(value, false);
                  }
               }
            }
            return;
         }
         case 28: {
            // Sets the converter preference to true, updates consent, then closes the host only
            // when it is a SecondaryActivity.
            FlashlightSettingsFragment fragment = (FlashlightSettingsFragment) target;
            ((BooleanPreference) ConverterHolder.converter.getValue()).setValue(Boolean.TRUE);
            MultiTypeHelper.updateConsent(3, false, false);
            FragmentActivity hostActivity = fragment.getActivity();
            SecondaryActivity secondaryScreen = null;
            if (hostActivity instanceof SecondaryActivity) {
               secondaryScreen = (SecondaryActivity) hostActivity;
            }
            if (secondaryScreen != null) {
               secondaryScreen.finish();
            }
            return;
         }
         // Any action without its own case, such as 1, 3, 4 or 5, calls handleClick on a
         // ClickHandler target.
         default:
            ((ClickHandler) target).handleClick();
            return;
      }
   }
}
