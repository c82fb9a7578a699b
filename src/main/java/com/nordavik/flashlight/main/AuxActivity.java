/*
 * Shows a single page chosen by the intent's action, for both the start intent and later ones.
 * "userGuide" shows a UrlFragment built from the extraUrl extra, and "appHelp" shows a
 * HelpFragment built from the HTML text extra; both get matchTheme set to true. Any other action,
 * an empty one or a missing one leaves the screen as it is. The title comes from the standard
 * title extra and defaults to app_name.
 */
package com.nordavik.flashlight.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;

import unnamed.BaseActivity;
import unnamed.HelpFragment;
import unnamed.UrlFragment;

public final class AuxActivity extends BaseActivity {
   public static final int DEFAULT_STATE;

   static {
      DEFAULT_STATE = 0;
   }

   @Override
   public final void onHandleIntent(Intent intent) {
      handleIntent(intent);
   }

   public final void handleIntent(Intent intent) {
      String action = intent.getAction();
      // A null or empty action returns at once, and the current page and title stay as they are.
      if (action != null && action.length() != 0) {
         int title = intent.getIntExtra("android.intent.extra.TITLE", R.string.app_name);
         String currentAction = intent.getAction();
         Fragment fragment = null;
         if ("userGuide".equals(currentAction)) {
            String url = intent.getStringExtra("extraUrl");
            Bundle args = new Bundle();
            args.putString("Url", url);
            args.putBoolean("matchTheme", true);
            fragment = new UrlFragment();
            fragment.setArguments(args);
         } else if ("appHelp".equals(currentAction)) {
            String html = intent.getStringExtra("android.intent.extra.HTML_TEXT");
            Bundle args = new Bundle();
            args.putString("data", html);
            args.putBoolean("matchTheme", true);
            fragment = new HelpFragment();
            fragment.setArguments(args);
         }

         if (fragment != null) {
            // Reusing the "homeFragment" tag means each handled intent replaces the page shown
            // before it.
            this.replaceFragment(fragment, "homeFragment", false);
            // The title is stored in titleRes as well as set on the bar; the action bar is skipped
            // when actionBar() returns null.
            this.titleRes = title;
            ActionBar bar = this.actionBar();
            if (bar != null) {
               bar.setTitle(title);
            }
         }
      }
   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      this.handleIntent(intent);
   }
}
