/*
 * Connects two seek bars and a SoundVolumeMeter to an ActivatedService. Each bar position indexes
 * a precomputed table of levels, and a user move writes the chosen level to the service and
 * redraws the meter markers. refresh pulls the service's values back onto the bars. setupViews
 * must run first, because it binds the views and sizes the bars to the tables; setController may
 * come before or after, since each method that calls the service checks it for null first. The
 * SoundMeter mode is polled by the host to repaint live volume.
 */
package com.nordavik.flashlight.soundactivated;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.ActivationSection;
import com.nordavik.flashlight.main.ActivatedFragment;

import activated.ActivatedService;
import activated.ActivationListener;

import java.util.HashSet;
import java.util.Set;

import util.ArrayUtils;

public class SoundSeekBars implements ActivationSection {

    /**
     * These tables are shared by all instances and refilled by initLevels; bar progress 0 to 499
     * indexes straight into them.
     */
    protected final static short[] thresholdLevels = new short[500];
    protected final static short[] sensitivityLevels = new short[500];

    /**
     * Holds only SoundMeter, the mode whose update repaints the meter's live volume.
     */
    protected final static Set<ActivatedFragment.ProgressUpdate> modes =
            new HashSet<ActivatedFragment.ProgressUpdate>() {{
                add(Mode.SoundMeter);
            }};

    public static Set<ActivatedFragment.ProgressUpdate> getModes() {
        return modes;
    }

    private Host host;

    public SoundSeekBars(Host host) {
        this.host = host;
    }

    @Override
    public String getName() { return "Sound Meter"; }

    @BindView(R.id.soundMeter) protected SoundVolumeMeter mSoundMeter;
    @BindView(R.id.seekBar1) protected SeekBar mThresholdBar;
    @BindView(R.id.seekBar2) protected SeekBar mSensitivityBar;

    private ActivatedService soundSettings;

    // non-zero while a bar is being moved programmatically, so its listener ignores the change
    protected int thresholdUpdating;
    protected int sensitivityUpdating;

    public void setController(ActivatedService soundSettings) {
        this.soundSettings = soundSettings;
    }

    protected static void initLevels() {
        final short maxLevel = ActivatedService.getMaxLevel();
        // Spacing is 85% of the max level, capped at 13106.8, spread over 500 steps, truncated to
        // short and at least 1. For a max level of 10000 that is 8500 / 500 = 17, giving 0, 17,
        // ... 8483. The cap keeps the top entry, 499 × 26 at most, inside short range.
        final short step = (short) Math.max(1.0, Math.min(maxLevel * 0.85, 13106.800000000001) / thresholdLevels.length);
        final short min = (short) 0;
        for(int i = 0; i < thresholdLevels.length; i++)
            thresholdLevels[i] = (short) (min + i * step);
        final short sensitivityMin = (short) 0;
        // This uses integer division: a max level of 10000 gives 1250 / 500 = 2, so sensitivities
        // run 0 to 998.
        final short sensitivityIncrement = (short) Math.max(1, (maxLevel / 8) / sensitivityLevels.length);
        for(int i = 0; i < sensitivityLevels.length; i++)
            sensitivityLevels[i] = (short) (sensitivityMin + (i * sensitivityIncrement));
    }

    /**
     * Valid only after setupViews, which binds the bar and caps its progress at the last table
     * index.
     */
    public short getSensitivityValue() {
        return sensitivityLevels[mSensitivityBar.getProgress()];
    }

    public short getThresholdValue() {
        return thresholdLevels[mThresholdBar.getProgress()];
    }

    @Override
    public void onStop() {

    }

    public void setupViews(final Context context, View fragmentView, Bundle state) {
        ButterKnife.bind(this, fragmentView);
        initLevels();
        mThresholdBar.setMax(thresholdLevels.length - 1);
        mSensitivityBar.setMax(sensitivityLevels.length - 1);
        mThresholdBar.setContentDescription(context.getString(R.string.activation_threshold));
        mSensitivityBar.setContentDescription(context.getString(R.string.activation_sensitivity));
        mThresholdBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the service, and the level comes from the table entry at
                // the new progress.
                if (thresholdUpdating == 0 && fromUser) {
                    short thresholdValue = thresholdLevels[progress];
                    if (soundSettings != null) {
                        soundSettings.setThreshold(thresholdValue);
                        updateMeter();
                    }
                }
                // Runs for every progress change, including those made by the sync methods, with
                // fromUser telling the host which kind it was.
                host.onUserSeek(fromUser);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSensitivityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (sensitivityUpdating == 0 && fromUser) {
                    short sensitivityValue = sensitivityLevels[progress];
                    if (soundSettings != null) {
                        soundSettings.setSensitivity(sensitivityValue);
                        updateMeter();
                    }
                }
                host.onUserSeek(fromUser);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    protected void syncSensitivityBar() {
        if (soundSettings == null)
            return;
        // A missing service value is compared and searched as 0.
        Short sensitivity = soundSettings.getSensitivityLevel();
        if(sensitivity == null)
            sensitivity = (short) 0;
        short sensitivityValue = getSensitivityValue();
        // Short == short unboxes, so this is a numeric comparison; no move is needed when the bar
        // already shows the value.
        if(sensitivity == sensitivityValue)
            return;
        int currentProgress = mSensitivityBar.getProgress();
        // A -1 result or the current index leaves the bar untouched.
        int newProgress = ArrayUtils.findIndex(currentProgress, sensitivityLevels, sensitivity);
        if (newProgress == -1 || newProgress == currentProgress)
            return;
        // The guard counter is raised only around the synchronous setProgress call, so the
        // listener does not write the value back to the service.
        sensitivityUpdating++;
        mSensitivityBar.setProgress(newProgress);
        sensitivityUpdating--;
    }

    protected void syncThresholdBar() {
        if (soundSettings == null)
            return;
        Short threshold = soundSettings.getThreshold();
        // With no stored threshold, the bar is synced to a level of 520.
        if (threshold == null)
            threshold = (short) 520;
        short thresholdValue = getThresholdValue();
        if (threshold == thresholdValue)
            return;
        int currentProgress = mThresholdBar.getProgress();
        int newProgress = ArrayUtils.findIndex(currentProgress, thresholdLevels, threshold);
        if (newProgress == -1 || newProgress == currentProgress)
            return;
        thresholdUpdating++;
        mThresholdBar.setProgress(newProgress);
        thresholdUpdating--;
    }

    protected void updateMeter() {
        // Without a controller both percents are null, which removes both markers from the meter.
        Double threshold = soundSettings == null ? null : soundSettings.getThresholdPercent();
        Double peakPercent = soundSettings == null ? null : soundSettings.getSensitivityPercent();
        mSoundMeter.setThresholdPercent(threshold);
        mSoundMeter.setSensitivityPercent(peakPercent);
    }

    public void refreshVolume() {
        if (soundSettings == null)
            return;
        // Passing a duration maximum of 0 while the service is neither listening nor monitoring
        // makes the meter skip its duration bar.
        mSoundMeter.setVolume(
                soundSettings.getVolume(),
                !soundSettings.isListening() && !soundSettings.isMonitoring() ? Long.valueOf(0L) : soundSettings.getVolumeDuration(),
                soundSettings.getDuration());
    }

    @Override
    public void onSoundStateChanged(boolean isMonitoring, Integer volume, Integer threshold, ActivationListener.ActivationState state) {

    }

    public void refresh(boolean updateLocation) {
        // Tables are rebuilt first because both sync methods read and search them, and the meter
        // markers are redrawn last from the service's current percents.
        initLevels();
        syncThresholdBar();
        syncSensitivityBar();
        updateMeter();
    }

    public enum Mode implements ActivatedFragment.ProgressUpdate<ActivatedFragment> {
        SoundMeter {
            // Casts the fragment to Host, so a fragment driving this mode must implement Host.
            @Override
            public void update(ActivatedFragment h) {
                ((Host)h).getSoundSeekBars().refreshVolume();
            }

            @Override
            public int getInterval(ActivatedFragment h) {
                return 33; // 30 fps
            }
        };

        /**
         * Uses the constant's position as its index, so reordering the constants changes the
         * index.
         */
        @Override
        public int getIndex() { return ordinal(); }

        @Override
        public String getName() { return name(); }
    }

    /**
     * Implemented by the fragment hosting the bars; onUserSeek hears of every bar change.
     */
    public interface Host {
        SoundSeekBars getSoundSeekBars();
        void onUserSeek(boolean byUser);
    }
}
