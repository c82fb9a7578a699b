/*
 * Builds MainActivity with Robolectric after StartScreen.setUpDevice and checks what the first
 * screen shows. The main looper is idled after each build or change, so posted fragment and pager
 * work has run. Pages are reached by a chain: the fragment in R.id.content is the
 * FlashTypePagerFragment, its currentFlashFragment is the light source's page, and that page's
 * getCurrentFragment is the chosen mode. A flashType extra, given at start or by newIntent, picks
 * the source page. After a landscape change the pager must still have a current page.
 */
package com.nordavik.flashlight.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.FlashType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.FlashTypeFragment;
import unnamed.FlashTypePagerFragment;

/** The app starts to its main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Before
    public void setUp() {
        StartScreen.setUpDevice();
    }

    @Test
    public void startShowsLightSourcePagerModesAndPowerButton() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the start posted, so the pager and its pages exist for the checks.
        ShadowLooper.idleMainLooper();

        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(content instanceof FlashTypePagerFragment);
        ViewPager2 sources = activity.findViewById(R.id.viewPager);
        // The back LED and the screen.
        assertEquals(2, sources.getAdapter().getItemCount());

        FlashTypeFragment page = ((FlashTypePagerFragment) content).currentFlashFragment();
        assertNotNull(page);
        TabLayout modes = page.requireView().findViewById(R.id.activatedTabLayout);
        // Four mode tabs; the first is the flashlight mode's.
        assertEquals(4, modes.getTabCount());
        assertEquals(activity.getString(R.string.flashlight), modes.getTabAt(0).getText().toString());

        View power = page.getCurrentFragment().requireView().findViewById(R.id.powerButtonWrapper);
        assertEquals(View.VISIBLE, power.getVisibility());
        TextView title = activity.findViewById(R.id.customTitle);
        // Any non-empty text will do; the title's wording isn't checked.
        assertTrue(title.getText().length() > 0);
    }

    @Test
    public void flashTypeExtraSelectsThePage() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class);
        // The extra holds the FlashType's ordinal, not its name.
        intent.putExtra("flashType", FlashType.Screen.ordinal());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        FlashTypePagerFragment pager = (FlashTypePagerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(FlashType.Screen, pager.currentFlashFragment().getFlashType());

        // The same extra on a running main screen, as the notification sends it.
        controller.newIntent(new android.content.Intent(intent).putExtra("flashType", FlashType.Back.ordinal()));
        ShadowLooper.idleMainLooper();
        assertEquals(FlashType.Back, pager.currentFlashFragment().getFlashType());
    }

    @Test
    public void turningTheDeviceKeepsTheMainScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Landscape is allowed by default: the main screen takes the turn itself.
        org.robolectric.RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange(org.robolectric.RuntimeEnvironment.getApplication().getResources().getConfiguration());
        ShadowLooper.idleMainLooper();
        // Looked up again from controller.get(), since a configuration change may replace the
        // activity.
        FlashTypePagerFragment pager = (FlashTypePagerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(pager.currentFlashFragment());
    }
}
