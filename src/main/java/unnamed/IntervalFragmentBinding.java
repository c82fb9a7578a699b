/*
 * Holds the views of the interval page, so a fragment can use fields instead of looking each view
 * up. The constructor sets each field once from the argument in the same place, and none is
 * reassigned. Arguments of the same type, such as the many TextViews, are told apart only by their
 * order, so swapping two of them still compiles but binds the wrong view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.common.CycleView;

/**
 * View binding of the interval page (layout interval_fragment): the Hz and per-minute read-outs,
 * the frequency and phase buttons, the cycle view and the top info.
 */
public final class IntervalFragmentBinding {
    /**
     * The layout's top view, the one a fragment returns as its view.
     */
    public final ConstraintLayout root;
    /**
     * Draws the light's cycle.
     */
    public final CycleView cycleView;
    public final TextView decrementFrequency;
    public final TextView doubleFrequency;
    public final LinearLayout fineTuneControlsContainer;
    /**
     * Per-minute read-out; its label is a separate view.
     */
    public final TextView fpm;
    /**
     * Container of the per-minute read-out.
     */
    public final ConstraintLayout fpmInfo;
    public final TextView fpmLabel;
    public final TextView halveFrequency;
    /**
     * Hz read-out, paired with its own label below.
     */
    public final TextView hz;
    public final TextView hzLabel;
    public final TextView incrementFrequency;
    public final LinearLayout lightTopInfo;
    /**
     * The two phase shift buttons are images, while the four frequency buttons are text views.
     */
    public final ImageView phaseShiftClockwise;
    public final ImageView phaseShiftCounterClockwise;
    /**
     * Strobe info row.
     */
    public final LinearLayout strobeInfo;
    /**
     * Scroll container at the top of the page.
     */
    public final ScrollView topWrapper;

    public IntervalFragmentBinding(ConstraintLayout root, CycleView cycleView, TextView decrementFrequency,
            TextView doubleFrequency, LinearLayout fineTuneControlsContainer, TextView fpm, ConstraintLayout fpmInfo,
            TextView fpmLabel, TextView halveFrequency, TextView hz, TextView hzLabel, TextView incrementFrequency,
            LinearLayout lightTopInfo, ImageView phaseShiftClockwise, ImageView phaseShiftCounterClockwise,
            LinearLayout strobeInfo, ScrollView topWrapper) {
        this.root = root;
        this.cycleView = cycleView;
        this.decrementFrequency = decrementFrequency;
        this.doubleFrequency = doubleFrequency;
        this.fineTuneControlsContainer = fineTuneControlsContainer;
        this.fpm = fpm;
        this.fpmInfo = fpmInfo;
        this.fpmLabel = fpmLabel;
        this.halveFrequency = halveFrequency;
        this.hz = hz;
        this.hzLabel = hzLabel;
        this.incrementFrequency = incrementFrequency;
        this.lightTopInfo = lightTopInfo;
        this.phaseShiftClockwise = phaseShiftClockwise;
        this.phaseShiftCounterClockwise = phaseShiftCounterClockwise;
        this.strobeInfo = strobeInfo;
        this.topWrapper = topWrapper;
    }
}
