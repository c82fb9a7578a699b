/*
 * Starts the main screen on a faked torch with 10 strength levels and checks how the strength seek
 * bar maps to the flash service's level. Seek bar progress p stands for level p + 1, so the range
 * 0 to 9 covers levels 1 to 10. start() builds the activity, selects the first tab and idles the
 * main looper so that the page's fragment and its service are ready before a test reads them.
 */
package com.nordavik.flashlight.main;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BaseFlashFragment2;
import unnamed.FlashTypePagerFragment;

/** The strength seek bar on a torch with 10 levels. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStrengthTest {

    /** The flashlight page of a fresh start. */
    private static BaseFlashFragment2 start() {
        // With 10 levels, setUpDevice gives the torch a default level of 10 / 2 = 5.
        StartScreen.setUpDevice(10);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        FlashTypePagerFragment pager = (FlashTypePagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        ((TabLayout) activity.findViewById(R.id.activatedTabLayout)).getTabAt(0).select();
        // Selecting the tab posts work to the main looper, and idling runs it before the current
        // fragment is read.
        ShadowLooper.idleMainLooper();
        return pager.currentFlashFragment().getCurrentFragment();
    }

    @Test
    public void aLightWithNoLevelOfItsOwnTakesTheTorchDefault() {
        BaseFlashFragment2 mode = start();
        SeekBar bar = mode.requireView().findViewById(R.id.flashStrengthSeekBar);
        // No level of its own (a picked default is kept as none): the torch's default, 5 of 10.
        assertEquals(4, bar.getProgress());
        assertEquals(Integer.valueOf(5), mode.flashService.getStrengthLevel(ActivatedType.Flashlight));
    }

    @Test
    public void strengthSeekBarSetsTheLevel() {
        BaseFlashFragment2 mode = start();
        SeekBar bar = mode.requireView().findViewById(R.id.flashStrengthSeekBar);
        // Progress 0 is level 1.
        assertEquals(9, bar.getMax());
        int progress = bar.getProgress();

        // A right key press raises progress by one step, which is 1 for a range of 0 to 9. After
        // idling, the level becomes the old progress + 1 + 1, for example progress 4 to level 6.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(progress + 2), ActivatedType.Flashlight.getFlashStrengthLevel(mode.flashService));
    }
}
