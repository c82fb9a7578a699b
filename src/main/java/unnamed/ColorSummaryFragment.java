/*
 * Drives a mode page's colour panel through three horizontal lists, each with an adapter
 * identified by a string key. Adapters are built in onCreate and views are bound in onCreateView.
 * Once the FlashService connects, three coroutines scoped to the view follow colour, slide and
 * undo changes. List clicks arrive in onError under the adapter's key and dialog picks arrive in
 * onColorPicked; both can end in replaceSelectedColor, which asks the mode to swap the selected
 * colour for a new one. refreshSummary keeps the summary adapter in step with the mode's distinct
 * colours and resets the selection when their count changes.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;


import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.NestedScrollableHost;
import com.nordavik.flashlight.dialog.ColorDialog;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreensItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * The colour panel of a mode page: the colours of the current slide (pick one to edit), preset and
 * recent colours (replace the picked colour), more colours (the colour dialog) and undo.
 */
public final class ColorSummaryFragment extends FlashServiceFragment implements ResultListener, IntConsumer2, ColorDialog.ColorSelectionListener {
   /**
    * Set in onCreateView; a method that reads it earlier throws through the uninitialized-property
    * check.
    */
   public ColorSummaryBinding binding;
   /**
    * Lists the current slide's distinct colours and holds the selected index, which survives
    * recreation through the saved state.
    */
   public ColorListAdapter colorsSummaryAdapter;
   /**
    * Built once in onCreate from the preset colour resource.
    */
   public PresetColorsAdapter presetColorsAdapter;
   /**
    * Reloaded from preferences whenever a colour is applied or the panel refreshes.
    */
   public RecentColorsAdapter recentColorsAdapter;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The key "colorsSummary" comes back in onError to tell which list was clicked; the index is
      // 0 on a fresh start or when nothing was saved.
      ColorListAdapter colorSummaryAdapter = new ColorListAdapter("colorsSummary", this, 20);
      int i;
      if (savedInstanceState != null) {
         i = savedInstanceState.getInt("selectedIndex", 0);
      } else {
         i = 0;
      }

      colorSummaryAdapter.selectedIndex = i;
      this.colorsSummaryAdapter = colorSummaryAdapter;
      int[] colorsArray = this.getResources().getIntArray(R.array.preset_colors);
      ArrayList nonZeroColors = new ArrayList();

      // keep only the non-zero preset colors
      for (int element : colorsArray) {
         if (element != 0) {
            nonZeroColors.add(element);
         }
      }

      ArrayList colorList = new ArrayList(nonZeroColors);
      // The key "presetColors" sends a click on a preset through onError to replaceSelectedColor.
      this.presetColorsAdapter = new PresetColorsAdapter("presetColors", this, colorList, true, true);
      this.recentColorsAdapter = new RecentColorsAdapter(this);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
      // Views are looked up one at a time, and id is set to each view just before its lookup, so
      // if a view is missing the error names exactly that view.
      View view = inflater.inflate(R.layout.color_summary_fragment, (ViewGroup) null, false);
      int id = R.id.colorCount;
      TextView colorCount = (TextView) ViewFinder.findChildViewById(view, R.id.colorCount);
      if (colorCount != null) {
         id = R.id.colorHex;
         TextView colorHex = (TextView) ViewFinder.findChildViewById(view, R.id.colorHex);
         if (colorHex != null) {
            id = R.id.colorStatusLine;
            ConstraintLayout colorStatusLine = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.colorStatusLine);
            if (colorStatusLine != null) {
               id = R.id.colorSummaryHost;
               NestedScrollableHost colorSummaryHost = (NestedScrollableHost) ViewFinder.findChildViewById(view, R.id.colorSummaryHost);
               if (colorSummaryHost != null) {
                  id = R.id.colorsSummary;
                  RecyclerView colorsSummary = (RecyclerView) ViewFinder.findChildViewById(view, R.id.colorsSummary);
                  if (colorsSummary != null) {
                     id = R.id.presetColors;
                     RecyclerView presetColors = (RecyclerView) ViewFinder.findChildViewById(view, R.id.presetColors);
                     if (presetColors != null) {
                        id = R.id.presetColorsHost;
                        NestedScrollableHost presetColorsHost = (NestedScrollableHost) ViewFinder.findChildViewById(view, R.id.presetColorsHost);
                        if (presetColorsHost != null) {
                           id = R.id.recentColors;
                           RecyclerView recentColors = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recentColors);
                           if (recentColors != null) {
                              id = R.id.recentColorsHost;
                              NestedScrollableHost recentColorsHost = (NestedScrollableHost) ViewFinder.findChildViewById(view, R.id.recentColorsHost);
                              if (recentColorsHost != null) {
                                 id = R.id.undoReplaceColor;
                                 FrameLayout undoReplaceColor = (FrameLayout) ViewFinder.findChildViewById(view, R.id.undoReplaceColor);
                                 if (undoReplaceColor != null) {
                                    // The layout's root is the ScrollView itself, and it becomes
                                    // the fragment's view.
                                    ScrollView rootView = (ScrollView) view;
                                    this.binding = new ColorSummaryBinding(rootView, colorCount, colorHex, colorsSummary, presetColors, recentColors, undoReplaceColor);
                                    ColorSummaryBinding binding = this.binding;
                                    if (binding == null) {
                                       Preconditions2.throwUninitializedPropertyAccessException("binding");
                                       throw null;
                                    }

                                    RecyclerView summaryList = (RecyclerView) binding.colorsSummary;
                                    ColorListAdapter summaryAdapter = this.colorsSummaryAdapter;
                                    if (summaryAdapter == null) {
                                       Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
                                       throw null;
                                    }

                                    ObjectPair summaryPair = new ObjectPair(summaryList, summaryAdapter);
                                    RecyclerView presetList = (RecyclerView) binding.presetColors;
                                    PresetColorsAdapter presetAdapter = this.presetColorsAdapter;
                                    if (presetAdapter == null) {
                                       Preconditions2.throwUninitializedPropertyAccessException("mPresetColorsAdapter");
                                       throw null;
                                    }

                                    ObjectPair presetPair = new ObjectPair(presetList, presetAdapter);
                                    RecyclerView recentList = (RecyclerView) binding.recentColors;
                                    RecentColorsAdapter recentAdapter = this.recentColorsAdapter;
                                    if (recentAdapter == null) {
                                       Preconditions2.throwUninitializedPropertyAccessException("mRecentColorsAdapter");
                                       throw null;
                                    }

                                    // All three lists get the same horizontal LinearLayoutManager
                                    // and their own adapter in one pass.
                                    List<ObjectPair> list = (List<ObjectPair>) CollectionOpsKt.listOf(new ObjectPair[]{summaryPair, presetPair, new ObjectPair(recentList, recentAdapter)});
                                    for (ObjectPair pair : list) {
                                       RecyclerView recyclerView = (RecyclerView) pair.first;
                                       recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
                                       recyclerView.setAdapter((RecyclerView.Adapter) pair.second);
                                    }

                                    return rootView;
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

      // Reached only when a view is missing: the resource name of id is reported and null is
      // returned, so no view is created.
      String message = "Missing required view with ID: ";
      String resourceName = view.getResources().getResourceName(id);
      ErrorLog.report(message.concat(resourceName));
      return null;
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      // Only the summary selection is saved, and onCreate reads it back under the same key.
      ColorListAdapter adapter = this.colorsSummaryAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
         throw null;
      }

      outState.putInt("selectedIndex", adapter.selectedIndex);
   }

   @Override
   public final void onComplete() {
      FragmentManager fragmentManager = this.getParentFragmentManager();
      // The tag lookup stops a second dialog from opening while one is already shown, for example
      // after a double tap.
      if (fragmentManager.findFragmentByTag("moreColorsDialog") == null) {
         ColorListAdapter adapter = this.colorsSummaryAdapter;
         if (adapter == null) {
            Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
            throw null;
         }

         // The dialog starts at the selected colour, or at a default colour setting's value when
         // nothing is selected.
         Integer selectedColor = adapter.getSelectedColor();
         int color;
         if (selectedColor != null) {
            color = selectedColor.intValue();
         } else {
            color = ((IntSetting) new DefaultSettingsFactory((byte) 10).invoke()).getValue().intValue();
         }

         ColorDialog dialog = ColorDialog.newInstance(R.id.moreColorsDialog, R.string.color, color, null, ColorDialog.getPresetColors());
         // The dialog's target is this fragment, which implements
         // ColorDialog.ColorSelectionListener.
         dialog.setTargetFragment(this, 0);
         dialog.show(fragmentManager, "moreColorsDialog");
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ColorSummaryBinding binding = this.binding;
      if (binding == null) {
         Preconditions2.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((FrameLayout) binding.undoReplaceColor).setOnClickListener(new ActionClickListener2(this, (byte) 2));
   }

   @Override
   public final void accept(int t) {
      // The colour is applied first, then added to the stored recent choices, and only then is the
      // recent list reloaded, so the list includes the new entry.
      this.replaceSelectedColor(t);
      ((IntegerArrayChoice) ProtoDefaults.DEFAULT_OPTIONS.getValue()).add(t);
      RecentColorsAdapter adapter = this.recentColorsAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mRecentColorsAdapter");
         throw null;
      }

      adapter.updateFromPreferences();
   }

   @Override
   public final void onColorPicked(int dialogId, int color, Integer data) {
      accept(color);
   }

   @Override
   public final void onServiceConnected(FlashService flashService) {
      super.onServiceConnected(flashService);
      // This mode's state object supplies both the colour-change flow and the undo flow.
      ActivatedTypeState state = flashService.getActivatedState(this.getEditItem());
      // Each job is launched in the view lifecycle's scope, which ties collection to the
      // fragment's view rather than to the fragment.
      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new ItemStateJob(this, state.colorChanges.flow), 3);
      FlashScreensItemType itemType = this.getEditItem().getFlashScreensItemType();
      // Slide changes are followed only for modes that have a flash-screens item type.
      if (itemType != null) {
         CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new ItemStateJob(this, ((EventChannel) flashService.getSlideChanges(itemType)).flow), 3);
      }

      CoroutineLauncher.launch(LifecycleScope.of(this.getViewLifecycleOwner()), null, new ItemStateJob(this, state.canUndoReplaceColor.flow), 3);
   }

   @Override
   public final void updateViews() {
      refreshColors();
      // Undo shows while the last colour replacement can be undone.
      FlashService flashService = this.flashService;
      // Without a service, the undo view is hidden.
      boolean canUndo = flashService != null && (Boolean) flashService.getActivatedState(this.getEditItem()).canUndoReplaceColor.getValue();
      this.binding.undoReplaceColor.setVisibility(canUndo ? View.VISIBLE : View.GONE);
   }

   /** The mode whose colours this panel edits. */
   public final ActivatedType getEditItem() {
      return getActivatedType();
   }

   @Override
   public final void onError(int colorValue, String key) {
      // Adapters call this with the clicked colour and their own key; the editor host is refreshed
      // first for every key, including unknown ones.
      RefreshableHost host = this.getEditorHost();
      if (host != null) {
         host.refresh();
      }

      FlashService flashService = this.flashService;
      // Branches on the key's hash and then confirms with equals, so a hash collision cannot
      // choose the wrong branch.
      switch (key.hashCode()) {
      case -198867946:
         // A summary click shows the colour's hex and makes it the mode's edit colour; without a
         // service it does nothing more.
         if (key.equals("colorsSummary") && flashService != null) {
            this.showHexText(colorValue);
            this.getEditItem().onSetEditColor(flashService, colorValue);
            return;
         }
         break;
      case 336898351:
         // Preset and recent clicks both replace the selected summary colour with the clicked one.
         if (key.equals("presetColors")) {
            this.replaceSelectedColor(colorValue);
            return;
         }
         break;
      case 913604523:
         if (key.equals("recentColors")) {
            this.replaceSelectedColor(colorValue);
            return;
         }
      }

   }

   /**
    * Moves the selection back to the first summary colour without notifying the adapter.
    */
   public final void resetColorSelection() {
      ColorListAdapter adapter = this.colorsSummaryAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
         throw null;
      }

      adapter.selectedIndex = 0;
   }

   public final void refreshColors() {
      // The summary is refreshed before the recent colours, so both lists match the service state.
      this.refreshSummary();
      RecentColorsAdapter adapter = this.recentColorsAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mRecentColorsAdapter");
         throw null;
      }

      adapter.updateFromPreferences();
   }

   /**
    * Returns the parent fragment when it implements RefreshableHost, and null otherwise, including
    * when there is no parent.
    */
   public final RefreshableHost getEditorHost() {
      androidx.fragment.app.Fragment parent = this.getParentFragment();
      if (parent instanceof RefreshableHost) {
         return (RefreshableHost) parent;
      }

      return null;
   }

   /**
    * Refreshes the host, then swaps the selected colour for newColor in the mode; with no colour
    * selected or no service connected, only the refresh happens.
    */
   public final void replaceSelectedColor(int newColor) {
      RefreshableHost host = this.getEditorHost();
      if (host != null) {
         host.refresh();
      }

      ColorListAdapter adapter = this.colorsSummaryAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
         throw null;
      }

      Integer selectedColor = adapter.getSelectedColor();
      if (selectedColor != null) {
         int oldColor = selectedColor;
         FlashService flashService = this.flashService;
         if (flashService != null) {
            this.getEditItem().replaceColor(flashService, oldColor, newColor);
         }
      }

   }

   /**
    * Null clears the text; otherwise the formatted colour is upper-cased with Locale.US, so the
    * hex digits read the same under any default locale.
    */
   public final void showHexText(Integer color) {
      ColorSummaryBinding binding = this.binding;
      String colorText = null;
      if (binding == null) {
         Preconditions2.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      TextView hexView = (TextView) binding.colorHex;
      if (color != null) {
         String formatted = AccessibilityText.formatColor(color);
         Locale locale = Locale.US;
         colorText = formatted.toUpperCase(locale);
      }

      hexView.setText(colorText);
   }

   public final void refreshSummary() {
      FlashService flashService = this.flashService;
      // With no service, the count and hex are cleared and the adapter is left as it is.
      if (flashService == null) {
         ColorSummaryBinding binding = this.binding;
         if (binding == null) {
            Preconditions2.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((TextView) binding.colorCount).setText(null);
         this.showHexText(null);
         return;
      }

      List<Integer> colors = this.getEditItem().getDistinctColors(flashService);
      ColorListAdapter colorSummaryAdapter = this.colorsSummaryAdapter;
      if (colorSummaryAdapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
         throw null;
      }

      ArrayList newColors;
      // The copy keeps the adapter from sharing the list the mode returned; null stays null.
      if (colors != null) {
         newColors = new ArrayList((Collection) colors);
      } else {
         newColors = null;
      }

      // When the colours are equal the adapter is left alone, so an unchanged slide keeps its
      // selection and avoids a rebind.
      if (!Preconditions2.areEqual(colorSummaryAdapter.colors2, newColors)) {
         ArrayList oldColors = colorSummaryAdapter.colors2;
         // Sizes are compared as nullable Integers: going from 3 colours to 2, or from null to 3,
         // resets the index to 0, while 3 different colours replacing 3 keep it.
         Integer oldSize = oldColors != null ? Integer.valueOf(oldColors.size()) : null;
         Integer newSize = newColors != null ? Integer.valueOf(newColors.size()) : null;
         // a different number of colors invalidates the current selection
         if (!Preconditions2.areEqual(oldSize, newSize)) {
            colorSummaryAdapter.selectedIndex = 0;
         }

         // An empty list is stored as null, the same as having no list.
         if (newColors != null && !newColors.isEmpty()) {
            colorSummaryAdapter.colors2 = new ArrayList(newColors);
         } else {
            colorSummaryAdapter.colors2 = null;
         }

         colorSummaryAdapter.notifyItemChanged(colorSummaryAdapter.selectedIndex);
         colorSummaryAdapter.notifyDataSetChanged();
      }

      ColorSummaryBinding binding = this.binding;
      if (binding == null) {
         Preconditions2.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((TextView) binding.colorCount).setText(colors != null ? String.valueOf(colors.size()) : null);
      ColorListAdapter adapter = this.colorsSummaryAdapter;
      if (adapter == null) {
         Preconditions2.throwUninitializedPropertyAccessException("mColorsSummaryAdapter");
         throw null;
      }

      // The hex follows the selection, which may just have been reset to 0.
      this.showHexText(adapter.getSelectedColor());
   }
}
