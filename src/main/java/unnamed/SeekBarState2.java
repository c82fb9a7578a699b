package unnamed;

import android.widget.SeekBar;

public class SeekBarState2 {
    public final SeekBar seekBar;
    public int lastProgress;
    public boolean isTracking;
    /** Set while the user drags the bar, by the listeners that call it this. */
    public boolean tracking;
    public Double value;

    /**
     * A null SeekBar throws at once; a new state starts at progress zero and not tracking.
     */
    public SeekBarState2(SeekBar seekBar) {
        if (seekBar != null) {
            this.seekBar = seekBar;
            this.lastProgress = 0;
            this.isTracking = false;
        } else {
            throw null;
        }
    }
}
