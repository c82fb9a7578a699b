/*
 * Hosts settings pages and item editors, chosen by the intent's action. "settings" and
 * "analyticsSettings" both show FlashlightSettingsFragment and differ only in its
 * analyticsSettings flag; they take the title from the standard title extra. "edit" builds an edit
 * fragment from the activatedType and flashType ordinal extras and takes the title from titleRes,
 * or from the title text when titleRes is 0. Any other action leaves the screen unchanged.
 * closeEditor pops the back stack.
 */
package com.nordavik.flashlight.main;

import android.content.Intent;
import android.os.Bundle;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import unnamed.ColorLayerEditor;
import unnamed.EditHost;
import unnamed.FlashlightSettingsFragment;
import unnamed.SecondaryHost;
import unnamed.SettingsListener;
import unnamed.ToolbarHost;

public final class SecondaryActivity extends ColorLayerEditor implements ToolbarHost, SettingsListener, EditHost, SecondaryHost {
   /** The toolbar as the older ButterKnife binding (SecondaryActivity_ViewBinding) sets it. */
   Toolbar mToolbar;

   /**
    * The layout and its toolbar come before BaseActivity.onCreate, which hands the start intent to
    * onHandleIntent; that puts the page in R.id.content and the title on the toolbar.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      setContentView(R.layout.secondary_activity);
      setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
      super.onCreate(savedInstanceState);
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      String action = intent.getAction();
      // A switch on a null String throws NullPointerException, so a missing action is mapped to
      // "", which falls to the default case.
      if (action == null) {
         action = "";
      }

      Fragment fragment;
      switch (action) {
         case "settings": {
            Bundle args = new Bundle();
            args.putBoolean("analyticsSettings", false);
            fragment = new FlashlightSettingsFragment();
            fragment.setArguments(args);
            break;
         }
         case "edit": {
            // Both ordinals default to -1 when their extras are missing, and that value is passed
            // to fromOrdinal as it is.
            ActivatedType activatedType = ActivatedType.Companion.fromOrdinal(intent.getIntExtra("activatedType", -1));
            FlashType flashType = FlashType.Companion.fromOrdinal(intent.getIntExtra("flashType", -1));
            String title = intent.getStringExtra("title");
            int titleResId = intent.getIntExtra("titleRes", -1);
            // The edit case replaces the page and sets its own title, then returns before the
            // shared title block below.
            this.replaceFragment(activatedType.newEditFragment(flashType), "homeFragment", false);
            ActionBar bar = this.actionBar();
            // a zero resource id means the plain title text is used
            if (titleResId == 0) {
               this.titleText = title;
               bar.setTitle(title);
               return;
            }

            this.titleRes = titleResId;
            bar.setTitle(titleResId);
            return;
         }
         case "analyticsSettings": {
            Bundle args = new Bundle();
            args.putBoolean("analyticsSettings", true);
            fragment = new FlashlightSettingsFragment();
            fragment.setArguments(args);
            break;
         }
         default:
            fragment = null;
      }

      if (fragment != null) {
         this.replaceFragment(fragment, "homeFragment", false);
         // The standard title extra, defaulting to app_name, is stored in titleRes and set on the
         // bar when actionBar() is not null.
         int title = this.titleRes = intent.getIntExtra("android.intent.extra.TITLE", R.string.app_name);
         ActionBar bar = this.actionBar();
         if (bar != null) {
            bar.setTitle(title);
         }
      }
   }

   /** Closes the slide editor that the item editor opened over itself. */
   @Override
   public final void closeEditor() {
      getSupportFragmentManager().popBackStack();
   }
}
