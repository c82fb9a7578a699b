package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.Light;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The interval page's seek bars: the frequency, from steady (no strobe) through 0.2 Hz up to the
 * maximum flash frequency setting, and the share of each cycle the light is on, 99 % down to 1 %.
 * The bars follow the service's light; TrackSeekListener applies the user's moves.
 */
public final class SeekBarHost extends FlashServiceFragment {
    /** On percents of the second bar, descending, so progress 0 is 99 %. */
    public static final LazyValue percentValues = new LazyValue((Function0) () -> Arrays.asList(99.0, 95.0, 90.0, 85.0,
            80.0, 75.0, 70.0, 65.0, 60.0, 55.0, 50.0, 45.0, 40.0, 35.0, 30.0, 25.0, 20.0, 15.0, 10.0, 5.0, 1.0));

    /** Flash frequencies of the first bar in Hz, ascending. */
    private static final double[] frequencies = {0.2, 0.25, 1.0 / 3.0, 0.5, 1, 2, 3, 4, 5, 6, 7, 8, 9,
            10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30,
            35, 40, 45, 50, 55, 60, 80, 100};

    public MultiRoleHolder binding;
    public SeekBarState2 frequencyTrack;
    public SeekBarState2 onPercentTrack;
    /**
     * Cycle times of the first bar in ms: 0 (steady), then 5000 (0.2 Hz) down to the cycle of the
     * last frequency not above the maximum flash frequency, read when the bars are built and
     * again when the page comes back with the setting changed.
     */
    public List<Double> cycleTimesMillis;
    /** The maximum flash frequency cycleTimesMillis was built for. */
    public int maxFrequency;
    public Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MultiRoleHolder.inflateSeekBars(inflater);
        buildCycleTimes();
        frequencyTrack = new SeekBarState2((SeekBar) binding.second);
        onPercentTrack = new SeekBarState2((SeekBar) binding.third);
        getSeekBar().setMax(cycleTimesMillis.size() - 1);
        getSeekBar().setContentDescription(getString(R.string.frequency_hertz_label));
        getSeekBar().setThumb(ContextCompat.getDrawable(requireContext(), R.drawable.ic_frequency_flat));
        getOnPercentSeekBar().setMax(((List) percentValues.getValue()).size() - 1);
        getSeekBar().setOnSeekBarChangeListener(new TrackSeekListener(this, (byte) 0));
        getOnPercentSeekBar().setOnSeekBarChangeListener(new TrackSeekListener(this, (byte) 1));
        return (ScrollView) binding.first;
    }

    private void buildCycleTimes() {
        List<Double> cycles = new ArrayList<>();
        cycles.add(0.0);
        maxFrequency = AppPreferences.getInstance().getMaxFlashFrequency();
        for (double hz : frequencies) {
            if (hz <= maxFrequency) {
                cycles.add(1000.0 / hz);
            }
        }
        cycleTimesMillis = cycles;
    }

    /**
     * Rebuilds the first bar when the maximum flash frequency changed while the page was away, and
     * moves the bars to the light, whose changes made while the page was stopped they missed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (maxFrequency != AppPreferences.getInstance().getMaxFlashFrequency()) {
            buildCycleTimes();
            getSeekBar().setMax(cycleTimesMillis.size() - 1);
        }
        updateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment = getPage();
    }

    @Override
    public void onServiceConnected(FlashService service) {
        super.onServiceConnected(service);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, service.frequencyChanges.flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null, new ItemStateJob(this, service.strobeChanges.flow), 3);
        CoroutineLauncher.launch(LifecycleScope.of(getViewLifecycleOwner()), null,
                new ItemStateJob(this, service.getActivatedState(ActivatedType.Interval).itemChanges.flow), 3);
    }

    public final SeekBar getSeekBar() {
        return frequencyTrack.seekBar;
    }

    public final SeekBar getOnPercentSeekBar() {
        return onPercentTrack.seekBar;
    }

    /**
     * Moves each bar, unless the user is dragging it, to the entry nearest the light's value; only
     * a light that does not flash takes the first bar's steady entry.
     */
    @Override
    public void updateViews() {
        FlashService service = this.flashService;
        if (service == null || frequencyTrack == null) {
            return;
        }
        Light light = service.getLight();
        double cycleMillis = light.isStrobe() ? light.getCycleTimeNanos() / 1.0E6 : 0.0;
        setProgress(frequencyTrack, cycleMillis == 0.0 ? 0 : 1 + nearest(cycleTimesMillis.subList(1, cycleTimesMillis.size()), cycleMillis));
        getSeekBar().setThumb(ContextCompat.getDrawable(requireContext(),
                getSeekBar().getProgress() == 0 ? R.drawable.ic_frequency_flat : R.drawable.ic_frequency));
        setProgress(onPercentTrack, nearest((List) percentValues.getValue(), light.getOnPercent()));
    }

    private static void setProgress(SeekBarState2 track, int progress) {
        if (track.isTracking || track.seekBar.getProgress() == progress) {
            return;
        }
        // lastProgress marks the change as made by code, so the listener does not apply it.
        track.lastProgress++;
        track.seekBar.setProgress(progress);
        track.lastProgress--;
    }

    private static int nearest(List<Double> values, double value) {
        int best = 0;
        for (int i = 1; i < values.size(); i++) {
            if (Math.abs(values.get(i) - value) < Math.abs(values.get(best) - value)) {
                best = i;
            }
        }
        return best;
    }
}
