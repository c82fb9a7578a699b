/*
 * Hosts the flash-type pager inside a drawer layout. onCreate takes three singletons from the
 * app's component graph, checks that the inflated layout has every required child, installs the
 * toolbar and a drawer toggle, and adds a FlashTypePagerFragment when no fragment exists yet. A
 * "flashType" extra holding an enum ordinal selects the pager page, both at start and in
 * onNewIntent. updateActionBarState runs at start and on each back stack change: with an empty
 * stack it shows the custom title view and unlocks the drawer; otherwise it shows the top entry's
 * breadcrumb title and locks the drawer. onStop stops every active flash service when the activity
 * is finishing.
 */
package com.nordavik.flashlight.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashType;

import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.ActivatedItemRegistry;
import unnamed.ActivatedRepository;
import unnamed.BaseFlashFragment2;
import unnamed.CharSequenceOps;
import unnamed.CoroutineLauncher;
import unnamed.CustomDrawerToggle;
import unnamed.CustomTitleBinding;
import unnamed.Errors;
import unnamed.FlashService;
import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;
import unnamed.IconResourceHelper;
import unnamed.LayoutBinding;
import unnamed.LifecycleScope;
import unnamed.MainActivityCollector;
import unnamed.NavigationActivity;
import unnamed.Preconditions2;
import unnamed.PreferenceStore;
import javax.inject.Provider;
import unnamed.RepeatDetailBinding;
import androidx.viewbinding.ViewBindings;

public final class MainActivity extends NavigationActivity {
   /**
    * The three fields below are set in onCreate; each accessor and handler that reads them throws
    * through throwUninitialized while they are null.
    */
   public LayoutBinding binding;
   public CustomDrawerToggle mDrawerToggle;
   public CustomTitleBinding customTitleBinding;

   @Override
   public final DrawerLayout getDrawerLayout() {
      LayoutBinding layoutBinding = this.binding;
      if (layoutBinding == null) {
         Preconditions2.throwUninitialized("binding");
         throw null;
      }

      // The cast relies on the binding built in onCreate, which was given the inflated
      // DrawerLayout.
      return (DrawerLayout) layoutBinding.mainActivity;
   }

   @Override
   public final CardView getTitleCard() {
      CustomTitleBinding titleBinding = this.customTitleBinding;
      if (titleBinding == null) {
         Preconditions2.throwUninitialized("customTitleBinding");
         throw null;
      }

      return (CardView) titleBinding.titleCard;
   }

   @Override
   public final TextView getTitleView() {
      CustomTitleBinding titleBinding = this.customTitleBinding;
      if (titleBinding == null) {
         Preconditions2.throwUninitialized("customTitleBinding");
         throw null;
      }

      return (TextView) titleBinding.titleView;
   }

   @Override
   public final void updateTitle() {
      // The title is the active item's name when the pager's flash fragment has a current
      // fragment, and app_name when the flash fragment has none. It is null when there is no pager
      // or no flash fragment.
      FlashTypePagerFragment pager = this.currentPagerFragment();
      String title;
      if (pager != null) {
         FlashTypeFragment flashFragment = pager.currentFlashFragment();
         if (flashFragment != null) {
            BaseFlashFragment2 current = flashFragment.getCurrentFragment();
            if (current != null) {
               title = current.getActiveItemName();
            } else {
               title = flashFragment.getString(R.string.app_name);
            }
         } else {
            title = null;
         }
      } else {
         title = null;
      }

      // A null title, or one that is empty after trimming (for example "  "), is shown as an empty
      // string.
      this.getTitleView().setText(title == null || CharSequenceOps.trim(title).toString().length() == 0 ? "" : title);
   }

   /** Opens the start drawer. */
   public final void openDrawer() {
      this.getDrawerLayout().openDrawer(8388611);
   }

   @Override
   public final void onBackStackChanged() {
      // Each push or pop recomputes the title, the drawer lock and the toggle indicator.
      this.updateActionBarState();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      App app = App.instance;
      // Uses the graph that App.onCreate built; the store, repository and registry are assigned
      // before the layout is built or used.
      RepeatDetailBinding graph = IconResourceHelper.components();
      this.preferenceStore = (PreferenceStore) ((Provider) graph.preferenceStoreProvider).get();
      this.activatedRepository = (ActivatedRepository) ((Provider) graph.activatedRepositoryProvider).get();
      this.activatedItemRegistry = (ActivatedItemRegistry) ((Provider) graph.activatedItemRegistryProvider).get();
      View view = this.getLayoutInflater().inflate(R.layout.main_activity, null, false);
      // missingId follows the check in progress, so the failure at the end names the first
      // required child found missing: content, then navigationContainer, then toolbar.
      int missingId = R.id.content;
      if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.content) != null) {
         DrawerLayout layout = (DrawerLayout) view;
         missingId = R.id.navigationContainer;
         if ((NavigationView) ViewBindings.findChildViewById(view, R.id.navigationContainer) != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
               this.binding = new LayoutBinding(layout, layout, toolbar, (byte) 5);
               this.setContentView(layout);
               // Bound only after setContentView, against the same root view.
               this.customTitleBinding = CustomTitleBinding.bind(layout);
               LayoutBinding layoutBinding = this.binding;
               if (layoutBinding == null) {
                  Preconditions2.throwUninitialized("binding");
                  throw null;
               }

               this.setSupportActionBar((Toolbar) layoutBinding.toolbar);
               ActionBar bar = this.actionBar();
               // The bar's own title is cleared because the custom title view shows it.
               bar.setTitle(null);
               // The pager is added only when currentFragment() returns null, so a fragment that
               // already exists is kept instead of being stacked under a second pager.
               if (this.currentFragment() == null) {
                  Intent intent = this.getIntent();
                  FlashType type;
                  if (intent != null && intent.hasExtra("flashType")) {
                     // The ordinal indexes FlashType.getEntries(); a value outside that list makes
                     // List.get throw IndexOutOfBoundsException.
                     type = (FlashType) FlashType.getEntries()
                             .get(this.getIntent().getIntExtra("flashType", FlashType.Back.ordinal()));
                  } else {
                     type = null;
                  }

                  String tag = FlashTypePagerFragment.TAG;
                  Bundle args = new Bundle();
                  // Without the extra, the arguments bundle stays empty and the pager receives no
                  // type.
                  if (type != null) {
                     args.putInt("flashType", type.ordinal());
                  }

                  Fragment fragment = new FlashTypePagerFragment();
                  fragment.setArguments(args);
                  this.replaceFragment(fragment, "flashlightContainer", false);
               }

               DrawerLayout drawer = this.getDrawerLayout();
               // The toggle is built for this drawer and then registered as its listener, so
               // drawer events reach it.
               this.mDrawerToggle = new CustomDrawerToggle(this, drawer);
               DrawerLayout listenedDrawer = this.getDrawerLayout();
               CustomDrawerToggle toggle = this.mDrawerToggle;
               if (toggle == null) {
                  Preconditions2.throwUninitialized("mDrawerToggle");
                  throw null;
               }

               listenedDrawer.addDrawerListener(toggle);
               // These let taps on the home button reach onOptionsItemSelected as
               // android.R.id.home.
               bar.setDisplayHomeAsUpEnabled(true);
               bar.setHomeButtonEnabled(true);
               // Sets the title and drawer lock for the current back stack, which can be non-empty
               // after a restore.
               this.updateActionBarState();
               // MainActivityCollector is launched on the scope LifecycleScope.of returns for this
               // activity.
               CoroutineLauncher.launch(LifecycleScope.of(this), null, new MainActivityCollector(this, null, (byte) 1), 3);
               return;
            }
         }
      }

      // Reached only when a required child is missing; the message includes that view's resource
      // name.
      Errors.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Intents without the extra are ignored. The ordinal defaults to 0 here, and the type is
      // applied only when the current fragment is the pager.
      if (intent.hasExtra("flashType")) {
         Fragment fragment = this.currentFragment();
         FlashType type = (FlashType) FlashType.getEntries().get(intent.getIntExtra("flashType", 0));
         if (fragment instanceof FlashTypePagerFragment) {
            ((FlashTypePagerFragment) fragment).selectType(type);
         }
      }
   }

   @Override
   public final void onPostCreate(Bundle savedInstanceState) {
      super.onPostCreate(savedInstanceState);
      CustomDrawerToggle toggle = this.mDrawerToggle;
      if (toggle == null) {
         Preconditions2.throwUninitialized("mDrawerToggle");
         throw null;
      }

      // onPostCreate runs after any saved state is restored, so the toggle is synced against the
      // drawer's restored state.
      toggle.syncState();
   }

   @Override
   public final void onStop() {
      super.onStop();
      // Services are shut down only when the activity is finishing, not when it is just stopped.
      // Each active service gets stop, release and finish(true) in that order; iterating a
      // CopyOnWriteArraySet works on a snapshot, so set changes during the loop do not break it.
      if (this.isFinishing()) {
         for (FlashService service : (CopyOnWriteArraySet<FlashService>) this.activatedItemRegistry.activeItems) {
            service.stop();
            service.release();
            service.finish(true);
         }
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      CustomDrawerToggle toggle = this.mDrawerToggle;
      if (toggle == null) {
         Preconditions2.throwUninitialized("mDrawerToggle");
         throw null;
      }

      if (item.getItemId() == android.R.id.home && toggle.isDrawerIndicatorEnabled()) {
         // The toggle opens or closes the start drawer unless its lock mode forbids it; the event
         // counts as handled either way.
         toggle.onOptionsItemSelected(item);
      } else if (!super.onOptionsItemSelected(item)) {
         Fragment fragment = this.currentFragment();
         if (fragment instanceof FlashTypePagerFragment) {
            return ((FlashTypePagerFragment) fragment).onMenuItemSelected(item);
         }

         return false;
      }

      return true;
   }

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      CustomDrawerToggle toggle = this.mDrawerToggle;
      if (toggle == null) {
         Preconditions2.throwUninitialized("mDrawerToggle");
         throw null;
      }

      // Forwarded so the toggle can adapt to the new configuration.
      toggle.onConfigurationChanged(newConfig);
   }

   /**
    * Example: with two back stack entries, entry index 1 supplies the title. A breadcrumb resource
    * id of 0 means no resource was set, so the CharSequence breadcrumb is used instead.
    */
   public final void updateActionBarState() {
      ActionBar bar = this.actionBar();
      FragmentManager manager = this.getSupportFragmentManager();
      int size = manager.getBackStackEntryCount();

      if (size == 0) {
         bar.setTitle(null);
         this.updateTitle();
         // 0 is View.VISIBLE; the custom title view is shown only while the back stack is empty.
         this.getTitleView().setVisibility(0);
      } else {
         FragmentManager.BackStackEntry top = manager.getBackStackEntryAt(size - 1);
         // 8 is View.GONE, which hides the custom title so the bar's breadcrumb title takes its
         // place.
         this.getTitleView().setVisibility(8);
         int titleRes = top.getBreadCrumbTitleRes();
         if (titleRes == 0) {
            bar.setTitle(top.getBreadCrumbTitle());
         } else {
            bar.setTitle(titleRes);
         }
      }

      // lock the drawer while a back stack entry is shown
      int lockMode;
      if (size > 0) {
         // 1 is DrawerLayout.LOCK_MODE_LOCKED_CLOSED and 0 is LOCK_MODE_UNLOCKED.
         lockMode = 1;
      } else {
         lockMode = 0;
      }

      this.getDrawerLayout().setDrawerLockMode(lockMode);
      CustomDrawerToggle toggle = this.mDrawerToggle;
      if (toggle == null) {
         Preconditions2.throwUninitialized("mDrawerToggle");
         throw null;
      }

      // The indicator shows only while the drawer is usable; with a back stack shown, the up
      // arrow is swapped in.
      toggle.setDrawerIndicatorEnabled(lockMode == 0);

      CustomDrawerToggle syncedToggle = this.mDrawerToggle;
      if (syncedToggle == null) {
         Preconditions2.throwUninitialized("mDrawerToggle");
         throw null;
      }

      // The toggle is synced after its indicator flag changes, so the home button shows the new
      // state.
      syncedToggle.syncState();
   }
}
