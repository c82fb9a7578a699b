/*
 * Handles drags on two strobe seek bars of a SeekBarHost: the frequency bar and the on-percent
 * bar. Touch start and stop set the matching track's isTracking flag. Progress changes map the bar
 * position to a value from a lookup list, push it to the FlashService, and then refresh the host's
 * StrobeFragment. A track state or list that is still null when used throws through
 * Preconditions2.throwUninitialized.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import android.widget.SeekBar;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;

import java.util.List;

// Mode 0 drives the frequency bar, any other mode the on-percent bar.
public final class TrackSeekListener implements SeekBar.OnSeekBarChangeListener
{
public final byte mode;
public final SeekBarHost host;

public TrackSeekListener(SeekBarHost host, byte mode)
{
this.mode = mode;
this.host = host;
}

@Override
public final void onStartTrackingTouch(SeekBar seekBar)
{
// getClass throws NullPointerException if a null bar is passed in.
seekBar.getClass();
switch (mode)
  {
  case 0:
    {
    AppLog.logger.debug("Frequency onStartTrackingTouch");
    SeekBarState2 frequencyTrack = host.frequencyTrack;
    if (frequencyTrack == null)
      {
      // throwUninitialized throws, so the throw null after it only marks the branch as ending.
      Preconditions2.throwUninitialized("frequencyTrack");
      throw null;
      }
    frequencyTrack.isTracking = true;
    break;
    }
  default:
    {
    SeekBarState2 onPercentTrack = host.onPercentTrack;
    if (onPercentTrack == null)
      {
      Preconditions2.throwUninitialized("onPercentTrack");
      throw null;
      }
    onPercentTrack.isTracking = true;
    break;
    }
  }
}

@Override
public final void onStopTrackingTouch(SeekBar seekBar)
{
seekBar.getClass();
switch (mode)
  {
  case 0:
    {
    AppLog.logger.debug("Frequency onStopTrackingTouch");
    SeekBarState2 frequencyTrack = host.frequencyTrack;
    if (frequencyTrack == null)
      {
      Preconditions2.throwUninitialized("frequencyTrack");
      throw null;
      }
    // Clears the flag that onStartTrackingTouch set for the same track.
    frequencyTrack.isTracking = false;
    break;
    }
  default:
    {
    SeekBarState2 onPercentTrack = host.onPercentTrack;
    if (onPercentTrack == null)
      {
      Preconditions2.throwUninitialized("onPercentTrack");
      throw null;
      }
    onPercentTrack.isTracking = false;
    break;
    }
  }
}

@Override
public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
{
seekBar.getClass();
switch (mode)
  {
  case 0:
    {
    Fragment fragment = host.fragment;
    StrobeFragment strobeFragment;
    // Nothing happens when the host's fragment is not a StrobeFragment.
    if (fragment instanceof StrobeFragment)
      {
      strobeFragment = (StrobeFragment) fragment;
      }
    else
      {
      strobeFragment = null;
      }
    if (strobeFragment != null)
      {
      SeekBarState2 frequencyTrack = host.frequencyTrack;
      if (frequencyTrack == null)
        {
        Preconditions2.throwUninitialized("frequencyTrack");
        throw null;
        }
      // The service and fragment are updated only for user moves while the track's lastProgress is
      // 0.
      if (frequencyTrack.lastProgress == 0 && fromUser)
        {
        List cycleTimesMillis = host.cycleTimesMillis;
        if (cycleTimesMillis == null)
          {
          Preconditions2.throwUninitialized("mCycleTimesMillis");
          throw null;
          }
        // The progress value indexes cycleTimesMillis directly, so the bar's range must not exceed
        // the list size; for example, progress 3 picks the fourth cycle time.
        double doubleValue = ((Number) cycleTimesMillis.get(progress)).doubleValue();
        FlashService service = host.flashService;
        if (service != null)
          {
          // The fragment is shown as active only if the service monitors Interval items, is
          // strobing, and the chosen cycle time is not zero.
          strobeFragment.onActiveStateChanged(service.hasMonitors(ActivatedType.Interval) && service.isStrobe() && doubleValue != 0.0);
          service.setStrobeFrequency(doubleValue);
          }
        strobeFragment.refresh();
        }
      // The thumb icon updates on every progress change, whether user-driven or not: progress 0
      // shows ic_frequency_flat, and any other value shows ic_frequency.
      host.getSeekBar().setThumb(ContextCompat.getDrawable(host.getContext(), progress == 0 ? R.drawable.ic_frequency_flat : R.drawable.ic_frequency));
      }
    break;
    }
  default:
    {
    Fragment fragment = host.fragment;
    RefreshableHost refreshable;
    if (fragment instanceof StrobeFragment)
      {
      refreshable = (StrobeFragment) fragment;
      }
    else
      {
      refreshable = null;
      }
    if (refreshable != null)
      {
      SeekBarState2 onPercentTrack = host.onPercentTrack;
      if (onPercentTrack == null)
        {
        Preconditions2.throwUninitialized("onPercentTrack");
        throw null;
        }
      if (onPercentTrack.lastProgress == 0)
        {
        if (fromUser)
          {
          // The progress value indexes the shared percentValues list the same way as the frequency
          // bar.
          double doubleValue = ((Number) ((List) SeekBarHost.percentValues.getValue()).get(progress)).doubleValue();
          FlashService service = host.flashService;
          if (service != null)
            {
            // Converts the cycle time from nanoseconds to milliseconds, so 250,000,000 ns gives
            // 250.0 ms; at 0 ms no new strobe is set.
            double cycleTimeMillis = service.getLight().getCycleTimeNanos() / 1.0E6d;
            if (cycleTimeMillis != 0.0d)
              {
              Double lightFlashStrength = service.getIntervalStrength();
              FullScreenMode fullScreenMode = service.getLight().getFullScreenMode();
              Light light = service.light;
              if (light == null)
                {
                Preconditions2.throwUninitialized("mLight");
                throw null;
                }
              Integer repeat = light.getRepeat();
              FlashScreen onScreen = service.getOnFlashScreen();
              FlashScreen offScreen = service.getOffFlashScreen();
              Strobe strobe = new Strobe(cycleTimeMillis, doubleValue, service.getOnFlashScreen(), service.getOffFlashScreen());
              ActivatedItem activated = service.light;
              if (activated == null)
                {
                Preconditions2.throwUninitialized("mLight");
                throw null;
                }
              // Rebuilds the strobe from the current cycle time and the chosen percent, keeping
              // the service's interval strength, full-screen mode, repeat, flash screens and
              // templates.
              service.setStrobe(lightFlashStrength, fullScreenMode, repeat, onScreen, offScreen, strobe, activated.getTemplates(), LightChange.Strobe);
              }
            }
          }
        // Refresh runs for every user move while lastProgress is 0, even when no service is
        // attached.
        refreshable.refresh();
        }
      }
    break;
    }
  }
}


}
