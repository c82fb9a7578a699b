/*
 * Checks that two main-menu items each start AuxActivity with their own intent action. It also
 * checks that the screen built from that intent shows the matching page under the "homeFragment"
 * tag: inline HTML from a string resource, or a web view loading the guide URL. Each test sets up
 * the emulated device from the base class, then the main screen, and then goes through open, which
 * asserts the intent before it builds the screen.
 */
package com.nordavik.flashlight.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.main.AuxActivity;
import com.nordavik.flashlight.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import unnamed.HelpFragment;
import unnamed.UrlFragment;
import unnamed.WebViewFragment;

/** The main menu's help page and user guide, shown by AuxActivity. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends NavTestSupport {
    private MainActivity main;

    @Before
    public void setUp() {
        setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work the main screen posted during setup, so its menu is settled before a test
        // clicks an item.
        ShadowLooper.idleMainLooper();
    }

    /** Picks the main menu item and starts the screen it asks for. */
    private AuxActivity open(int menuItem, String action) {
        assertTrue(shadowOf(main).clickMenuItem(menuItem));
        // The click only records the start request and launches nothing, so the intent is taken
        // and checked here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AuxActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        AuxActivity aux = Robolectric.buildActivity(AuxActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return aux;
    }

    private static ShadowWebView webView(AuxActivity aux) {
        // Both tests pass through this cast, so either action must put a WebViewFragment under
        // this tag.
        WebViewFragment page = (WebViewFragment) aux.getSupportFragmentManager().findFragmentByTag("homeFragment");
        return shadowOf(page.getWebView());
    }

    @Test
    public void helpMenuShowsTheHelpPage() {
        AuxActivity aux = open(R.id.action_app_help, "appHelp");
        assertTrue(aux.getSupportFragmentManager().findFragmentByTag("homeFragment") instanceof HelpFragment);
        ShadowWebView.LoadDataWithBaseURL page = webView(aux).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        // Checks containment rather than equality, so the loaded page may hold more than the help
        // string.
        assertTrue(page.data.contains(aux.getString(R.string.app_help)));
        assertEquals(aux.getString(R.string.action_app_help), aux.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void userGuideMenuLoadsTheGuideUrl() {
        AuxActivity aux = open(R.id.action_user_guide, "userGuide");
        assertTrue(aux.getSupportFragmentManager().findFragmentByTag("homeFragment") instanceof UrlFragment);
        assertEquals(aux.getString(R.string.user_guide_url), webView(aux).getLastLoadedUrl());
    }
}
