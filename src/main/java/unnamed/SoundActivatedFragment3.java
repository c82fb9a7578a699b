/*
 * Fragment that builds two 100-entry value tables, threshold and sensitivity, from
 * FlashService.micGain, and uses seek bar progress as an index into each table. onCreateView
 * inflates the views, fills the tables, sizes both bars to them and attaches listeners.
 * onServiceConnected starts two collectors tied to the view lifecycle. updateViews rebuilds the
 * tables and moves each bar to the entry matching the service's current value, unless the user is
 * dragging that bar. populateLists must run before either update method reads the tables.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.nordavik.flashlight.R;

import java.util.List;

/**
 * The sound page's seek bars: the activation threshold and the sensitivity.
 */
public final class SoundActivatedFragment3 extends FlashServiceFragment {
    /**
     * Both tables are replaced on every populateLists call and always hold 100 Short entries.
     */
    public List sensitivities;
    public List thresholds;
    public MultiRoleHolder binding;
    /**
     * Each track wraps one seek bar with its drag state; the update methods read isTracking and
     * lastProgress from it.
     */
    public SeekBarState2 sensitivityTrack;
    public SeekBarState2 thresholdTrack;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = MultiRoleHolder.inflateSeekBars(layoutInflater);
        populateLists();
        // The getters below read the bars back through these tracks, so the tracks must exist
        // before any getter call.
        this.thresholdTrack = new SeekBarState2((SeekBar) this.binding.second);
        this.sensitivityTrack = new SeekBarState2((SeekBar) this.binding.third);
        // A max of size - 1 makes progress a direct table index, 0 through 99.
        getThresholdSeekBar().setMax(this.thresholds.size() - 1);
        getThresholdSeekBar().setContentDescription(getString(R.string.activation_threshold));
        getThresholdSeekBar().setThumb(ContextCompat.getDrawable(requireContext(), R.drawable.ic_threshold_none));
        getSensitivitySeekBar().setMax(this.sensitivities.size() - 1);
        getSensitivitySeekBar().setContentDescription(getString(R.string.activation_sensitivity));
        getSensitivitySeekBar().setSplitTrack(false);
        getSensitivitySeekBar().setThumb(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sensitivity));
        // Each bar gets its own ThresholdSensitivityListener, told apart by the byte argument 0 or
        // 1.
        getThresholdSeekBar().setOnSeekBarChangeListener(new ThresholdSensitivityListener(this, (byte) 0));
        getSensitivitySeekBar().setOnSeekBarChangeListener(new ThresholdSensitivityListener(this, (byte) 1));
        ScrollView scrollView = (ScrollView) this.binding.first;
        return scrollView;
    }

    @Override
    public void onServiceConnected(FlashService service) {
        super.onServiceConnected(service);
        // Both collectors run in the view lifecycle's scope, so they stop when the fragment's view
        // is destroyed.
        CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(getViewLifecycleOwner()), null, new ServiceFlowCollector(this, service, null, (byte) 3), 3);
        CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(getViewLifecycleOwner()), null, new ServiceFlowCollector(this, service, null, (byte) 1), 3);
    }

    @Override
    public void updateViews() {
        // Tables are rebuilt first so both bars are matched against steps derived from the current
        // FlashService.micGain.
        populateLists();
        updateThresholdBar();
        updateSensitivityBar();
    }

    public void updateSensitivityBar() {
        int i;
        FlashService flashService = this.flashService;
        // Skips when no service is bound or while the user is dragging, so a service update does
        // not fight the user's touch.
        if (flashService != null && !this.sensitivityTrack.isTracking) {
            AppLog.logger.logVerbose("updateSeekBar: sensitivity " + getSensitivitySeekBar());
            short sensitivity = flashService.soundActivatedItem.getSensitivity();
            // Nothing moves when the bar's current entry already equals the service value.
            if (sensitivity != ((Number) this.sensitivities.get(getSensitivitySeekBar().getProgress())).shortValue()) {
                // Search over the table, comparing through SoundActivatedFunction. A miss returns
                // -(insertion point + 1), and the code below turns it into the insertion point.
                // With a step of 5, a value of 7 gives -3, so index 3 and progress 2 (the entry
                // 10).
                int index = CollectionOpsKt.binarySearch(this.sensitivities, 0, new SoundActivatedFunction(sensitivity, (byte) 4), 3);
                if (index < 0) {
                    index = -index;
                    i = 1;
                } else {
                    i = 0;
                }
                int size = index - i;
                // Clamped to 0 through 99, so a value above the last entry lands on progress 99.
                if (size < 0) {
                    size = 0;
                }
                int size2 = this.sensitivities.size() - 1;
                if (size > size2) {
                    size = size2;
                }
                if (size != getSensitivitySeekBar().getProgress()) {
                    // lastProgress is one higher only while setProgress runs, which covers any
                    // change callback that setProgress triggers synchronously; afterward it is
                    // back to its earlier value.
                    this.sensitivityTrack.lastProgress++;
                    getSensitivitySeekBar().setProgress(size);
                    this.sensitivityTrack.lastProgress--;
                }
            }
        }
    }

    /**
     * Same steps as updateSensitivityBar, but against the threshold table and thresholdTrack.
     */
    public void updateThresholdBar() {
        int i;
        FlashService flashService = this.flashService;
        if (flashService != null && !this.thresholdTrack.isTracking) {
            AppLog.logger.logVerbose("updateSeekBar: threshold " + getThresholdSeekBar());
            short threshold = flashService.soundActivatedItem.getThreshold();
            if (threshold != ((Number) this.thresholds.get(getThresholdSeekBar().getProgress())).shortValue()) {
                int index = CollectionOpsKt.binarySearch(this.thresholds, 0, new SoundActivatedFunction(threshold, (byte) 5), 3);
                if (index < 0) {
                    index = -index;
                    i = 1;
                } else {
                    i = 0;
                }
                int size = index - i;
                if (size < 0) {
                    size = 0;
                }
                int size2 = this.thresholds.size() - 1;
                if (size > size2) {
                    size = size2;
                }
                if (size != getThresholdSeekBar().getProgress()) {
                    this.thresholdTrack.lastProgress++;
                    getThresholdSeekBar().setProgress(size);
                    this.thresholdTrack.lastProgress--;
                }
            }
        }
    }

    public void populateLists() {
        // Peak amplitude after gain, truncated to short: a micGain of 2 gives 32767 / 2 = 16383.
        short maxAmplitude = (short) (int) (32767.0d / FlashService.micGain);
        double scaled = maxAmplitude * 0.85d;
        // Takes the smaller of 85% of that amplitude and 13106.8, split into 100 steps. With a
        // gain of 2, 16383 * 0.85 = 13925.55 exceeds 13106.8, so the step is 131.068.
        double step = (!(13106.800000000001d > scaled) ? 13106.800000000001d : scaled) / 100.0d;
        // The step is raised to at least 1 before truncation; 131.068 becomes 131, so the top
        // threshold entry is 99 * 131 = 12969.
        short thresholdStep = (short) (int) (!(1.0d < step) ? 1.0d : step);
        int i = 0;
        Short[] sArr = new Short[100];
        for (int i2 = 0; i2 < 100; i2++) {
            // Entry i is i times the step, so entry 0 is always 0.
            sArr[i2] = Short.valueOf((short) (i2 * thresholdStep));
        }
        this.thresholds = ListUtils.asList(sArr);
        // Sensitivity step is the amplitude divided by 8 and then by 100 in integer math, at least
        // 1: with 16383 this gives 2047 / 100 = 20.
        int i3 = (maxAmplitude / 8) / 100;
        short sensitivityStep = (short) (i3 < 1 ? 1 : i3);
        Short[] sArr2 = new Short[100];
        while (i < 100) {
            sArr2[i] = (short) (i * sensitivityStep);
            i++;
        }
        this.sensitivities = ListUtils.asList(sArr2);
    }

    public SeekBar getSensitivitySeekBar() {
        return this.sensitivityTrack.seekBar;
    }

    public SeekBar getThresholdSeekBar() {
        return this.thresholdTrack.seekBar;
    }
}
