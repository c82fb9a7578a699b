/*
 * Drives two seek bars that choose a strobe period and an on-percent for the activated light.
 * setUp must run first: it binds the bars, builds the period table and installs listeners that
 * turn user moves into applyStrobe calls. The sync methods work the other way, moving the bars to
 * match the light while the updating counters keep the listeners from applying anything.
 */
package com.nordavik.flashlight.intervalactivated;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.CycleView;
import com.nordavik.flashlight.main.PowerFragment;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;
import com.nordavik.flashlight.settings.RecentColorStore;

import activated.ActivatedService;

import seekbars.BaseSeekBars;

import java.util.concurrent.TimeUnit;

import util.FrequencyUtils;
import util.PeriodSearch;

import controls.IntervalSeekBarsHost;

public class IntervalSeekBars extends BaseSeekBars {
  @BindView(R.id.cycleView) protected CycleView mCycleView;
  @BindView(R.id.seekBar1) protected SeekBar mFrequencyBar;
  @BindView(R.id.seekBar2) protected SeekBar mOnPercentBar;

  protected IntervalSeekBarsListener host;

  // Flash frequencies in Hz, ascending
  private static final double[] frequencyTable = { 0.2, 0.25, 1.0/3.0, 0.5, 1, 2, 3, 4, 5, 6, 7, 8, 9,
      10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
      35, 40, 45, 50, 55, 60, 80, 100 };
  
  /**
   * Position 0 is 99 percent, and later positions mean less on time, down to 1 percent at position
   * 20.
   */
  protected static final double[] onPercentTable = { 99, 95, 90, 85, 80, 75, 70, 65, 60,
      55, 50, 45, 40, 35, 30, 25, 20, 15, 10, 5, 1 };

  public IntervalSeekBars(IntervalSeekBarsListener host) {
    this.host = host;
  }

  // Cycle periods in ms; index 0 stays 0 (no flashing)
  protected double[] periods;
  protected Integer savedFrequency;

  /**
   * The table ascends, so the loop leaves index at the last frequency not above the stored limit.
   * A limit of 25 gives index 28 and 30 periods, from 5000 ms at slot 1 to 40 ms at slot 29. A
   * limit of 0 matches nothing and keeps all 42 entries.
   */
  private void buildPeriods() {
    int frequency = RecentColorStore.Holder.get().getFrequency();
    int index = frequencyTable.length - 1;
    savedFrequency = frequency;
  
    for (int i=0; i<frequencyTable.length; i++) {
      if (frequencyTable[i] <= frequency) {
        index = i;
      }
    }

    // Slot 0 stays 0.0, meaning no flashing; slot i holds the period of frequencyTable[i-1].
    periods = new double[index+2];
    for (int i=0; i<=index; i++) {
      periods[i+1] = 1000.0 / frequencyTable[i];
    }
  }

  public void refreshFrequencies() {
    int frequency = RecentColorStore.Holder.get().getFrequency();

    // Skips the rebuild when the stored limit is unchanged since the last build.
    if (FrequencyUtils.isSame(savedFrequency, frequency))
      return;

    buildPeriods();
    // The new maximum is set before syncing so the bar's progress cannot index past the rebuilt
    // table.
    mFrequencyBar.setMax(periods.length - 1);
    syncFrequencyBar();
  }

  // Non-zero while progress is set from code, so the listeners ignore it
  protected int frequencyUpdating;
  protected int onPercentUpdating;

  protected void updateCyclePercent() {
    if (activated == null)
      return;

    if (mCycleView == null)
      return;

    mCycleView.setPercent((float) activated.getLight().getOnPercent());
  }
  
  protected void syncFrequencyBar() {
    if (activated == null)
      return;

    Light light = activated.getLight();
    double wantedPeriod = getPeriod();
    // The cycle time is truncated to whole milliseconds, so a 3 Hz entry of 333.33 ms never equals
    // it and the search runs; the bar moves only if the found slot differs.
    long currentPeriod = TimeUnit.NANOSECONDS.toMillis(light.getCycleTimeNanos());
    
    if (wantedPeriod != currentPeriod) {
      int oldSegment = mFrequencyBar.getProgress();
      
      int newSegment;
      // A zero cycle time means the light is not cycling, which is slot 0; a search result of -1
      // leaves the bar unchanged.
      if (currentPeriod == 0)
        newSegment = 0;
      else
        newSegment = PeriodSearch.findIndex(oldSegment, periods, currentPeriod);

      if (newSegment != -1) {
        if (newSegment != oldSegment) {
          // Makes the listener skip applyStrobe for this move; the host is still notified.
          frequencyUpdating++;
          mFrequencyBar.setProgress(newSegment);
          frequencyUpdating--;
        }
      }
    }
  }

  public void syncOnPercentBar() {
    if (activated == null)
      return;

    Light light = activated.getLight();
    double wantedOnPercent = getOnPercent2();
    double currentOnPercent = light.getOnPercent();
    
    if (currentOnPercent != wantedOnPercent) {
      int oldSegment = mOnPercentBar.getProgress();
      
      int newSegment;
      // The table has no 100, so a light that is fully on maps to slot 0, the 99 percent entry.
      if (currentOnPercent == 100)
        newSegment = 0;
      else
        newSegment = PeriodSearch.findIndex(oldSegment, onPercentTable, light.getOnPercent());

      if (newSegment != -1) {
        if (newSegment != oldSegment) {
          onPercentUpdating++;
          mOnPercentBar.setProgress(newSegment);
          onPercentUpdating--;
        }
      }
    }
  }

  public void updateBars(boolean isUser) {
    syncFrequencyBar();

    if (activated == null)
      return;

    // The on-percent bar follows the light only for user updates or while the light is cycling.
    if (isUser || activated.isCycling()) {
      syncOnPercentBar();
    }
  }

  public double getPeriod() {
    return periods[mFrequencyBar.getProgress()];
  }

  public double getOnPercent2() {
    return onPercentTable[mOnPercentBar.getProgress()];
  }

  public boolean hasFrequency() {
    return ((mFrequencyBar.getProgress() != 0));
  }

  public interface IntervalSeekBarsListener extends IntervalSeekBarsHost.HostListener {
    public PowerFragment getPowerFragment();
    public void onSeekChanged(boolean isUser);
  }

  public void setUp(Context context, View v, Bundle savedInstanceState) {
    ButterKnife.bind(this, v);

    buildPeriods();
    mFrequencyBar.setMax(periods.length-1);
    mOnPercentBar.setMax(onPercentTable.length-1);

    mFrequencyBar.setContentDescription(context.getString(R.string.flash_frequency));
    mOnPercentBar.setContentDescription(context.getString(R.string.light_amount));

    mFrequencyBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onStopTrackingTouch(SeekBar seekBar) { }
          @Override
          public void onStartTrackingTouch(SeekBar seekBar) { }


          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if ((frequencyUpdating == 0) && fromUser) {
              double newFrequency = periods[progress];
              double onPercent = getOnPercent2();

              if (activated != null) {
                // Passes whether a strobe is being started while the flash is steadily on, and the
                // position as a long, the form that applyFrequency later reads back as a bar
                // position.
                if (host.getPowerFragment().checkFlashlightWarning(activated.isFlashOn() && !activated.isCycling() &&
                    (newFrequency != 0), 101, (long) progress)) {

                  // The reset re-enters this listener with fromUser false, which notifies the
                  // host; the return skips a second notification.
                  seekBar.setEnabled(false);
                  seekBar.setProgress(0);
                  return;
                } else {
                  activated.applyStrobe(activated.getLightType(), activated.getBrightness(), activated.getSavedFlashState(),
                      new Strobe(newFrequency, onPercent, activated.getBrightness(), activated.getSavedFlashState()));
                }
              }
            }

            host.onSeekChanged(fromUser);
          }
        });

    mOnPercentBar.setOnSeekBarChangeListener(
      new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) { }
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) { }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          if ((onPercentUpdating == 0) && fromUser) {
            double onPercent = onPercentTable[progress];

            if (mCycleView != null)
              mCycleView.setPercent((float) onPercent);

            if (activated != null) {
                // Nanoseconds become fractional milliseconds, so 40,000,000 gives 40.0. At zero
                // only the cycle view changes, so this bar never starts flashing.
                double period = activated.getLight().getCycleTimeNanos() / 1000000.0;

              if (period != 0) {
                activated.applyStrobe(activated.getLightType(), activated.getBrightness(), activated.getSavedFlashState(),
                    new Strobe(period, onPercent, activated.getBrightness(), activated.getSavedFlashState()));
              }
            }
          }

          host.onSeekChanged(fromUser);
        }
      });
  }

  public void enableFrequencyBar(int brightness, Long savedFlashState) {
    mFrequencyBar.setEnabled(true);
  }

  /**
   * savedFlashState must be non-null and a valid bar position, and activated must be set.
   */
  public void applyFrequency(int brightness, Long savedFlashState) {
    int progress = savedFlashState.intValue();
    
    mFrequencyBar.setEnabled(true);
    // A move made from code does not apply the strobe through the listener, so it is applied
    // directly and reported as a user change.
    mFrequencyBar.setProgress(progress);

    double newFrequency = periods[progress];
    ActivatedService activatedService = activated;
    activatedService.applyStrobe(activatedService.getLightType(), activated.getBrightness(), activated.getSavedFlashState(),
        new Strobe(newFrequency, getOnPercent2(), activated.getBrightness(), activated.getSavedFlashState()));

    host.onSeekChanged(true);
  }
}
