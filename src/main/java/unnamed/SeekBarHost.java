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
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The interval page's seek bars: the frequency, from steady (no strobe) through 0.2 Hz to 100 Hz,
 * and the share of each cycle the light is on, 1 % to 99 %. The bars follow the service's light;
 * TrackSeekListener applies the user's moves.
 */
public final class SeekBarHost extends FlashServiceFragment {
    /** On percents of the second bar: 1 to 99. */
    public static final LazyValue percentValues = new LazyValue((Function0) () -> {
        List<Double> values = new ArrayList<>(99);
        for (int percent = 1; percent <= 99; percent++) {
            values.add((double) percent);
        }
        return values;
    });

    public MultiRoleHolder binding;
    public SeekBarState2 frequencyTrack;
    public SeekBarState2 onPercentTrack;
    /** Cycle times of the first bar in ms: 0 (steady), then 5000 (0.2 Hz) down to 10 (100 Hz). */
    public List<Double> cycleTimesMillis;
    public Fragment fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MultiRoleHolder.inflateSeekBars(inflater);
        List<Double> cycles = new ArrayList<>(100);
        cycles.add(0.0);
        // 99 frequencies evenly spread on a log scale from 0.2 Hz to 100 Hz.
        for (int i = 0; i < 99; i++) {
            double hz = 0.2 * Math.pow(100.0 / 0.2, i / 98.0);
            cycles.add(1000.0 / hz);
        }
        cycleTimesMillis = cycles;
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

    /** Moves each bar, unless the user is dragging it, to the entry nearest the light's value. */
    @Override
    public void updateViews() {
        FlashService service = this.flashService;
        if (service == null || frequencyTrack == null) {
            return;
        }
        Light light = service.getLight();
        double cycleMillis = light.isStrobe() ? light.getCycleTimeNanos() / 1.0E6 : 0.0;
        setProgress(frequencyTrack, nearest(cycleTimesMillis, cycleMillis));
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
