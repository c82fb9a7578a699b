/*
 * Drives the interval strobe screen: it builds and wires the layout, lets the user change the
 * running strobe's frequency and phase through the flash service, and shows that frequency in
 * hertz and per minute. Frequency buttons go through applyFrequencyChange, which either edits the
 * service's current light in place or hands a rebuilt strobe to setStrobe, and then calls
 * updateFrequencyText. Phase buttons go through shiftPhase, which adds a share of the cycle to the
 * service's pending time. Holding a button uses pressedStates and the shared mainHandler:
 * startRepeat or startPhaseRepeat posts a delayed task after an accepted first step, and
 * onButtonTouch removes it on release. The helpers made in onCreate and the views found in
 * onCreateView must exist before the refresh and visibility methods run, because those methods
 * throw when a field is unset.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;


import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nordavik.flashlight.common.CycleView;
import com.nordavik.flashlight.common.FlashView;
import com.nordavik.flashlight.service.model.ActivatedItem;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.BaseKey;
import com.nordavik.flashlight.service.model.FlashScreen;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.FullScreenMode;
import com.nordavik.flashlight.service.model.GotIt;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.service.model.Strobe;
import com.nordavik.flashlight.service.model.StrobeInterval;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen for the Interval activation type. It reports ActivatedType.Interval and its title string
 * to the base class, and takes dialog, state and strobe callbacks from the host.
 */
public final class IntervalFragment extends BaseFlashFragment2 implements
        LifecycleCallbacks,
        DialogResultListener,
        StateCallback,
        OnDialogValueListener,
        StrobeFragment {

    /**
     * Set only in onCreateView, after every required child view has been found. Later methods read
     * it and throw through throwUninitializedProperty if the view has not been created yet.
     */
    public IntervalFragmentBinding binding;
    /**
     * These view fields are copied out of binding during onCreateView. onActiveStateChanged and
     * updateFineTuneControls switch their visibility and activated state.
     */
    public LinearLayout fineTuneControlsContainer;
    public ImageView phaseShiftClockwise;
    public ImageView phaseShiftCounterClockwise;
    public LinearLayout strobeInfo;
    public TextView hzTextView;
    public TextView hzLabel;
    /**
     * Created in onCreate with this fragment passed twice, given its layout in onCreateView, and
     * refreshed by refreshLightTopInfo. It also receives the values from the light-cycles dialog.
     */
    public LightTopInfo lightTopInfo;
    /**
     * Created in onCreate. It holds the flash service from refreshState until invalidateMenu, and
     * it serves the flashes-per-second menu item, its dialog and the strobe warning.
     */
    public FlashesPerSecondPresenter intervalShared;
    /**
     * Used for every LED and screen on-state check and for on/off requests to the service. Its
     * ordinal is passed to the characteristics child fragment.
     */
    public final ActivatedType activatedType = ActivatedType.Interval;
    public final String activatedName = "interval activated";
    /**
     * One flag per IntervalButton, indexed by ordinal. A flag turns true only after a repeat task
     * has been posted for that button, and onButtonTouch turns it back to false on release.
     */
    public final boolean[] pressedStates = new boolean[IntervalButton.values().length];

    /**
     * Taps on the per-minute read-out and double taps on the strobe info, made with the view.
     */
    public GestureDetector fpmDetector;

    public GestureDetector strobeInfoDetector;
    /**
     * Fixed-size list over every ScheduledUpdate constant, returned as it is by getTabViews.
     * Because it comes from Arrays.asList, add and remove throw UnsupportedOperationException.
     */
    public final List menuItems = Arrays.asList(ScheduledUpdate.values());

    @Override
    public final boolean canToggleFlash() {
        Light it = getLight();
        return isFlashEnabled() || (it != null ? it.isShowStrobeInfo() : false);
    }

    /**
     * Moves the running strobe's pending time by a share of one cycle. Example: angle 90 on a
     * cycle of 200,000,000 ns adds 50,000,000 ns. Java's remainder keeps the sign, so -90
     * subtracts the same amount and 450 acts like 90. With no service nothing moves and the result
     * is false.
     */
    public final boolean shiftPhase(int angle) {
        boolean activated;
        FlashService fs = flashService;
        if (fs != null) {
            // The angle is taken as a fraction of one full strobe cycle
            fs.pendingNanos += (long) ((double) (angle % 360) / 360.0 * fs.cycleTimeNanos);
            // The result tells whether the service is strobing and has monitors for Interval. The
            // pending time has already been changed either way; startPhaseRepeat only schedules
            // its repeat when this is true.
            activated = fs.isStrobe() && fs.hasMonitors(ActivatedType.Interval);
        } else {
            activated = false;
        }
        return activated;
    }

    /**
     * Returns true only when the change was applied. It returns false when there is no service,
     * when the light is not a strobe or is a multi-strobe, or when the new cycle time breaks a
     * limit. The new cycle is derived from the light's first strobe, and both success paths end by
     * redrawing the read-outs.
     */
    public final boolean applyFrequencyChange(FrequencyChange frequencyChange) {
        FlashService fs = flashService;
        if (fs != null) {
            // getClass() dereferences the argument, so a null change fails here with a
            // NullPointerException before any state is read.
            frequencyChange.getClass();
            Light mLight = fs.light;
            if (mLight == null) {
                // If the helper returns instead of throwing, throw null still raises a
                // NullPointerException, so no path goes on with a missing light. The same pattern
                // guards every later field read in this class.
                Preconditions2.throwUninitializedProperty("mLight");
                throw null;
            }
            if (mLight.isStrobe()) {
                Light mLight1 = fs.light;
                if (mLight1 == null) {
                    Preconditions2.throwUninitializedProperty("mLight");
                    throw null;
                }
                if (!mLight1.isMultiStrobe()) {
                    Light mLight2 = fs.light;
                    if (mLight2 == null) {
                        Preconditions2.throwUninitializedProperty("mLight");
                        throw null;
                    }
                    List<Strobe> strobes = mLight2.getStrobes();
                    strobes.getClass();
                    // Only the first strobe is read. A single-strobe light must hold at least one,
                    // or get(0) throws IndexOutOfBoundsException.
                    Strobe s = strobes.get(0);
                    // apply maps the current cycle time in nanoseconds to the new one, also in
                    // nanoseconds.
                    long newNanos = frequencyChange.apply(s.getCycleTimeNanos());
                    // Keep the new cycle time within 5 s (first group) or above 5 ms (second group)
                    switch (frequencyChange.ordinal()) {
                        case 0:
                        case 1:
                        case 4:
                            // Example: a result of 6,000,000,000 ns in this group is refused, and
                            // neither the light nor the service changes.
                            if (newNanos > 5000000000L) {
                                return false;
                            }
                            break;
                        case 2:
                        case 3:
                        case 5:
                            // Example: 4,000,000 ns in this group is refused. Exactly 5,000,000 ns
                            // passes, because the test is strict.
                            if (newNanos < 5000000L) {
                                return false;
                            }
                            break;
                        default:
                            // An ordinal outside the six handled ones is logged as unreachable and
                            // rejected without changing anything.
                            ErrorLog.unreachable();
                            return false;
                    }

                    // Strobe takes its period in milliseconds, so 250,000,000 ns becomes 250.0 ms.
                    // The on percentage comes from the current strobe, and both flash screens come
                    // from the service.
                    Strobe newStrobe = new Strobe((double) newNanos / 1000000.0D, s.getOnPercent(), fs.getOnFlashScreen(), fs.getOffFlashScreen());
                    // The in-place path needs a cycle of at most one second, a change other than
                    // Halve or Double, and a light that is not a preset. Every other accepted
                    // change falls through to setStrobe below. Example: a Halve that yields 200 ms
                    // still goes through setStrobe.
                    if (newStrobe.getCycleTimeNanos() <= 1000000000L && frequencyChange != FrequencyChange.Halve && frequencyChange != FrequencyChange.Double) {
                        BaseKey key = fs.light;
                        if (key == null) {
                            Preconditions2.throwUninitializedProperty("mLight");
                            throw null;
                        }

                        if (!key.isPreset()) {
                            Light mLight3 = fs.light;
                            if (mLight3 == null) {
                                Preconditions2.throwUninitializedProperty("mLight");
                                throw null;
                            }
                            List<Strobe> currentStrobes = mLight3.getStrobes();
                            currentStrobes.getClass();
                            // The new strobe replaces entry 0 of the list returned by getStrobes.
                            // The service's on and off times are then taken from it.
                            currentStrobes.set(0, newStrobe);

                            StrobeInterval onInterval = newStrobe.getOnInterval();
                            // A missing on or off interval counts as zero nanoseconds.
                            fs.onNanos = onInterval != null ? onInterval.toNanos() : 0L;

                            StrobeInterval offInterval = newStrobe.getOffInterval();
                            fs.offNanos = offInterval != null ? offInterval.toNanos() : 0L;

                            // The running strobe reads the new on/off values at its next phase;
                            // the cycle times are recomputed from the edited light.
                            fs.updateCycleTimes();

                            // updateFrequencyText redraws the Hz and per-minute labels from the
                            // service's cycle time.
                            updateFrequencyText();
                            return true;
                        }
                    }

                    // The setStrobe path takes strength, full-screen mode, repeat count, both
                    // flash screens and the templates from the current service state. The new
                    // strobe is the only new value passed in.
                    Double strength = fs.getIntervalStrength();
                    FullScreenMode fsm = fs.getLight().getFullScreenMode();
                    Light light = fs.light;
                    if (light == null) {
                        Preconditions2.throwUninitializedProperty("mLight");
                        throw null;
                    }

                    Integer repeat = light.getRepeat();
                    FlashScreen onScreen = fs.getOnFlashScreen();
                    FlashScreen offScreen = fs.getOffFlashScreen();
                    ActivatedItem item = fs.light;
                    if (item == null) {
                        Preconditions2.throwUninitializedProperty("mLight");
                        throw null;
                    }

                    fs.setStrobe(strength, fsm, repeat, onScreen, offScreen, newStrobe, item.getTemplates(), LightChange.Frequency);
                    // Both success paths redraw the read-outs right away, so the labels show the
                    // cycle time that was just set.
                    updateFrequencyText();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lightTopInfo = new LightTopInfo(this, this);

        intervalShared = new FlashesPerSecondPresenter(this);
    }

    /**
     * A button without a frequency change does nothing. When the first step is accepted, the
     * button is marked pressed, every pending callback on mainHandler is removed so only one task
     * waits, and a DelayedIntTask carrying the change and selector 8 is posted 100 ms later. A
     * refused first step, such as one at a cycle limit, posts nothing and leaves the flag false.
     */
    public final void startRepeat(IntervalButton button) {
        FrequencyChange change = button.frequencyChange;
        if (change != null && applyFrequencyChange(change)) {
            pressedStates[button.ordinal()] = true;
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new DelayedIntTask(this, change, (byte) 8), 100L);
        }
    }

    /**
     * Works like startRepeat, but for phase. The angle is applied once through shiftPhase, and the
     * posted task carries the angle with selector 2. Example: angle 90 on a 200 ms cycle moves the
     * pending time by 50 ms before the task is posted.
     */
    public final void startPhaseRepeat(IntervalButton button, int angle) {
        if (shiftPhase(angle)) {
            pressedStates[button.ordinal()] = true;
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new DelayedIntTask(this, angle, (byte) 2), 100L);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        // Inflated with a null root and attachToRoot false. The root view is returned at the end
        // for the fragment to attach.
        View v = inflater.inflate(com.nordavik.flashlight.R.layout.interval_fragment, null, false);
        int i = com.nordavik.flashlight.R.id.cycleView;
        CycleView mCycleView = (CycleView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.cycleView);

        if (mCycleView != null) {
            i = com.nordavik.flashlight.R.id.decrementFrequency;
            TextView mFrequencyDecrement = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.decrementFrequency);

            if (mFrequencyDecrement != null) {
                i = com.nordavik.flashlight.R.id.doubleFrequency;
                TextView mFrequencyDoubled = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.doubleFrequency);

                if (mFrequencyDoubled != null) {
                    i = com.nordavik.flashlight.R.id.fineTuneControlsContainer;
                    LinearLayout mFineTuneControlsContainer = (LinearLayout) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.fineTuneControlsContainer);

                    if (mFineTuneControlsContainer != null) {
                        i = com.nordavik.flashlight.R.id.fpm;
                        TextView mFpm = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.fpm);

                        if (mFpm != null) {
                            i = com.nordavik.flashlight.R.id.fpmInfo;
                            ConstraintLayout mFpmInfo = (ConstraintLayout) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.fpmInfo);

                            if (mFpmInfo != null) {
                                i = com.nordavik.flashlight.R.id.fpmLabel;
                                TextView mFpmLabel = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.fpmLabel);

                                if (mFpmLabel != null) {
                                    i = com.nordavik.flashlight.R.id.halveFrequency;
                                    TextView mFrequencyHalved = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.halveFrequency);

                                    if (mFrequencyHalved != null) {
                                        i = com.nordavik.flashlight.R.id.hz;
                                        TextView mHz = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.hz);

                                        if (mHz != null) {
                                            i = com.nordavik.flashlight.R.id.hzLabel;
                                            TextView mHzLabel = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.hzLabel);

                                            if (mHzLabel != null) {
                                                i = com.nordavik.flashlight.R.id.incrementFrequency;
                                                TextView mFrequencyIncrement = (TextView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.incrementFrequency);

                                                if (mFrequencyIncrement != null) {
                                                    i = com.nordavik.flashlight.R.id.lightTopInfo;
                                                    LinearLayout mLightTopInfo = (LinearLayout) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.lightTopInfo);

                                                    if (mLightTopInfo != null) {
                                                        i = com.nordavik.flashlight.R.id.phaseShiftClockwise;
                                                        ImageView mPhaseShiftClockwise = (ImageView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.phaseShiftClockwise);

                                                        if (mPhaseShiftClockwise != null) {
                                                            i = com.nordavik.flashlight.R.id.phaseShiftCounterClockwise;
                                                            ImageView mPhaseShiftCounterClockwise = (ImageView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.phaseShiftCounterClockwise);

                                                            if (mPhaseShiftCounterClockwise != null) {
                                                                i = com.nordavik.flashlight.R.id.powerWrapper;
                                                                // powerWrapper is only checked for presence. It is
                                                                // not stored in the binding.
                                                                if ((ConstraintLayout) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.powerWrapper) != null) {
                                                                    i = com.nordavik.flashlight.R.id.strobeInfo;
                                                                    LinearLayout mStrobeInfo = (LinearLayout) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.strobeInfo);

                                                                    if (mStrobeInfo != null) {
                                                                        i = com.nordavik.flashlight.R.id.topWrapper;
                                                                        ScrollView mTopWrapper = (ScrollView) ViewFinder.findChildViewById(v, com.nordavik.flashlight.R.id.topWrapper);

                                                                        if (mTopWrapper != null) {
                                                                            // The root is cast to ConstraintLayout, so the
                                                                            // layout's top element must be one or this cast
                                                                            // throws ClassCastException.
                                                                            ConstraintLayout root = (ConstraintLayout) v;
                                                                            binding = new IntervalFragmentBinding(
                                                                                    root,
                                                                                    mCycleView,
                                                                                    mFrequencyDecrement,
                                                                                    mFrequencyDoubled,
                                                                                    mFineTuneControlsContainer,
                                                                                    mFpm,
                                                                                    mFpmInfo,
                                                                                    mFpmLabel,
                                                                                    mFrequencyHalved,
                                                                                    mHz,
                                                                                    mHzLabel,
                                                                                    mFrequencyIncrement,
                                                                                    mLightTopInfo,
                                                                                    mPhaseShiftClockwise,
                                                                                    mPhaseShiftCounterClockwise,
                                                                                    mStrobeInfo,
                                                                                    mTopWrapper
                                                                            );
                                                                            root.getClass();
                                                                            // Shared sub-layouts are bound from the same root
                                                                            // into base-class fields: flash view, spacer,
                                                                            // full-screen button, power button, screen buttons,
                                                                            // info and bottom content. initScreenButtons runs
                                                                            // only after both screen-button bindings exist.
                                                                            FlashViewBinding flashViewBinding = FlashViewBinding.bind(root);
                                                                            flashView = (FlashView) flashViewBinding.flashView;
                                                                            spacer = (Space) flashViewBinding.spacer;
                                                                            fullScreenButton = FullScreenButtonBinding.bind(root).fullScreenButton;
                                                                            powerButtonBinding = ButtonBindings.powerButton(root);
                                                                            screenButtonsBinding = ScreenButtonBindings.screenButtons(root);
                                                                            screenButtonsMainBinding = ScreenButtonBindings.screenButtonsMain(root);
                                                                            initScreenButtons();
                                                                            activatedItemInfoBinding = ActivatedItemInfoBinding.bind(root);
                                                                            bottomContentBinding = BottomContentBinding.bind(root);

                                                                            IntervalFragmentBinding b1 = binding;
                                                                            if (b1 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            // The scrolling top wrapper becomes the base class's
                                                                            // content view.
                                                                            contentView = b1.topWrapper;

                                                                            LightTopInfo topInfo = lightTopInfo;
                                                                            if (topInfo == null) {
                                                                                Preconditions2.throwUninitializedProperty("lightTopInfo");
                                                                                throw null;
                                                                            }
                                                                            if (b1 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            // lightTopInfo gets its container from the binding
                                                                            // and the saved state passed to this method.
                                                                            topInfo.bind(b1.lightTopInfo, savedInstanceState);

                                                                            IntervalFragmentBinding b2 = binding;
                                                                            if (b2 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            phaseShiftClockwise = b2.phaseShiftClockwise;
                                                                            if (b2 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            phaseShiftCounterClockwise = b2.phaseShiftCounterClockwise;

                                                                            // The fine-tune button and strength seekbar bindings
                                                                            // are also taken from the root, for the base class.
                                                                            fineTuneButtonBinding = ButtonBindings.fineTuneButton(root);
                                                                            IntervalFragmentBinding b3 = binding;
                                                                            if (b3 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            fineTuneControlsContainer = b3.fineTuneControlsContainer;
                                                                            flashStrengthSeekbarBinding = FlashStrengthSeekbarBinding.bind(root);

                                                                            IntervalFragmentBinding b4 = binding;
                                                                            if (b4 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            strobeInfo = b4.strobeInfo;
                                                                            if (b4 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            hzTextView = b4.hz;
                                                                            if (b4 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            hzLabel = b4.hzLabel;
                                                                            if (b4 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }

                                                                            View doubleFrequency = b4.doubleFrequency;
                                                                            View halveFrequency = b4.halveFrequency;
                                                                            View shiftCounterClockwise = b4.phaseShiftCounterClockwise;
                                                                            View shiftClockwise = b4.phaseShiftClockwise;
                                                                            View incrementFrequency = b4.incrementFrequency;
                                                                            View decrementFrequency = b4.decrementFrequency;
                                                                            // Both gesture detectors use PhaseGestureListener
                                                                            // and differ only in the selector byte, 0 or 1. The
                                                                            // byte arguments on the listeners below likewise
                                                                            // choose what each shared listener class does for
                                                                            // this fragment.
                                                                            fpmDetector = new GestureDetector(requireContext(), new PhaseGestureListener(this, (byte) 0));
                                                                            strobeInfoDetector = new GestureDetector(requireContext(), new PhaseGestureListener(this, (byte) 1));
                                                                            b4.fpm.setOnTouchListener(new IntervalTouchListener(this, (byte) 0));
                                                                            b4.strobeInfo.setOnClickListener(new IntervalClickListener(this, (byte) 0));
                                                                            // Increment, decrement and both phase buttons each
                                                                            // get a click, a repeating long-click and a touch
                                                                            // listener. Halve and double get only a click and a
                                                                            // long-click, the latter from
                                                                            // IntervalLongClickListener.
                                                                            decrementFrequency.setOnClickListener(new IntervalClickListener(this, (byte) 1));
                                                                            decrementFrequency.setOnLongClickListener(new RepeatLongClickListener(this, (byte) 0));
                                                                            decrementFrequency.setOnTouchListener(new IntervalTouchListener(this, (byte) 2));
                                                                            incrementFrequency.setOnClickListener(new IntervalClickListener(this, (byte) 2));
                                                                            incrementFrequency.setOnLongClickListener(new RepeatLongClickListener(this, (byte) 1));
                                                                            incrementFrequency.setOnTouchListener(new IntervalTouchListener(this, (byte) 3));
                                                                            halveFrequency.setOnClickListener(new IntervalClickListener(this, (byte) 3));
                                                                            halveFrequency.setOnLongClickListener(new IntervalLongClickListener(this, (byte) 0));
                                                                            doubleFrequency.setOnClickListener(new IntervalClickListener(this, (byte) 4));
                                                                            doubleFrequency.setOnLongClickListener(new IntervalLongClickListener(this, (byte) 1));
                                                                            shiftClockwise.setOnClickListener(new IntervalClickListener(this, (byte) 5));
                                                                            shiftClockwise.setOnLongClickListener(new RepeatLongClickListener(this, (byte) 2));
                                                                            shiftClockwise.setOnTouchListener(new IntervalTouchListener(this, (byte) 4));
                                                                            shiftCounterClockwise.setOnClickListener(new IntervalClickListener(this, (byte) 6));
                                                                            shiftCounterClockwise.setOnLongClickListener(new RepeatLongClickListener(this, (byte) 3));
                                                                            shiftCounterClockwise.setOnTouchListener(new IntervalTouchListener(this, (byte) 5));
                                                                            FragmentManager manager = getChildFragmentManager();
                                                                            manager.getClass();
                                                                            FlashType flashType = getFlashType();
                                                                            ActivatedType type = activatedType;
                                                                            type.getClass();
                                                                            // The child fragment is added only when none with
                                                                            // this tag exists. The child fragment manager
                                                                            // restores its fragments after recreation, so a
                                                                            // second add would make a duplicate. The arguments
                                                                            // carry flashType and activatedType as ordinals.
                                                                            if (manager.findFragmentByTag("LightLightCharacteristics") == null) {
                                                                                FragmentTransaction transaction = manager.beginTransaction();
                                                                                Fragment fragment = new LightCharacteristicsFragment();
                                                                                Bundle args = new Bundle();
                                                                                args.putInt("flashType", flashType.ordinal());
                                                                                args.putInt("activatedType", type.ordinal());
                                                                                fragment.setArguments(args);
                                                                                transaction.add(com.nordavik.flashlight.R.id.light_characteristics_Container, fragment, "LightLightCharacteristics");
                                                                                transaction.commit();
                                                                            }

                                                                            ((FrameLayout) getActivatedItemInfoBinding().infoContainer).setOnTouchListener(new IntervalTouchListener(this, (byte) 6));
                                                                            // The info container from the shared binding gets
                                                                            // touch selector 6, and the strobe info row gets
                                                                            // touch selector 1 in addition to its click
                                                                            // listener.
                                                                            IntervalFragmentBinding b5 = binding;
                                                                            if (b5 == null) {
                                                                                Preconditions2.throwUninitializedProperty("binding");
                                                                                throw null;
                                                                            }
                                                                            b5.strobeInfo.setOnTouchListener(new IntervalTouchListener(this, (byte) 1));
                                                                            return root;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed lookup. getResourceName turns the id kept in i into its resource
        // name for the message.
        ErrorLog.fail("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Only a finger lift or cancel matters. If the button's flag is false, for example after a
     * refused first step, mainHandler is left alone. Otherwise the flag is cleared and every
     * callback on mainHandler is removed, which drops the posted repeat task along with anything
     * else queued there.
     */
    public final void onButtonTouch(IntervalButton button, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (pressedStates[button.ordinal()]) {
                pressedStates[button.ordinal()] = false;
                mainHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Refreshes the top info first, then works out the active state again, then reapplies
     * fine-tune visibility. Throws if onCreate has not created lightTopInfo.
     */
    public final void refreshLightTopInfo() {
        LightTopInfo topInfo = lightTopInfo;
        if (topInfo == null) {
            Preconditions2.throwUninitializedProperty("lightTopInfo");
            throw null;
        }
        topInfo.refresh();
        FlashService fs = flashService;
        // Active while the service's light is on, on the LED or the screen.
        onActiveStateChanged(fs != null && (activatedType.isLedOn(fs) || fs.isScreenOn(activatedType)));
        // Fine-tune visibility is reapplied with the showFineTuneControls flag kept by the base
        // class.
        updateFineTuneControls(showFineTuneControls);
    }

    @Override
    public final void refresh() {
        updateUiState();
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.updateStrobeWarning();
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final boolean handleMenuItem(MenuItem item) {
        item.getClass();
        if (!super.handleMenuItem(item)) {
            FlashesPerSecondPresenter presenter = intervalShared;
            if (presenter != null) {
                if (item.getItemId() == com.nordavik.flashlight.R.id.action_flashes_per_second) {
                    presenter.showFlashesPerSecondDialog();
                    return true;
                }
                return false;
            } else {
                Preconditions2.throwUninitializedProperty("intervalShared");
                throw null;
            }
        } else {
            return true;
        }
    }

    @Override
    public final void stopUpdates() {
        cancelProgressUpdates(false);
    }

    @Override
    public final void updateCycleView() {
        FlashService fs = flashService;
        if (fs == null) return;

        IntervalFragmentBinding b = binding;
        if (b != null) {
            b.cycleView.setPercent((float) fs.getLight().getOnPercent());
        } else {
            Preconditions2.throwUninitializedProperty("binding");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.updateStrobeWarning();
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final boolean isReady() {
        FlashService fs = flashService;
        return isResumed() && fs != null && fs.isStrobe();
    }

    @Override
    public final String getTitle() {
        return activatedName;
    }

    @Override
    public final void updateMenuState(Menu menu) {
        super.updateMenuState(menu);
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.addFlashesMenuItem(menu);
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final void onResult(int resultCode, Boolean result, Long value) {
    }

    @Override
    public final void onProgress(int resultCode) {
    }

    @Override
    public final void onDialogValue(int resultCode, double value) {
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.onDialogValue(resultCode, value);
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final void onError(int resultCode, Boolean data, Long value) {
        FlashService fs = flashService;
        if ((resultCode == 100) && fs != null) {
            activatedType.postActivatedOn(fs, false);
        }
    }

    @Override
    public final void updateFrequencyText() {
        FlashService fs = flashService;
        if (fs != null) {
            Light mLight = fs.light;
            if (mLight == null) {
                Preconditions2.throwUninitializedProperty("mLight");
                throw null;
            }
            // A light that is not a strobe reads 0.0 Hz. Example: cycleTimeNanos of 400,000,000
            // gives 2.5 Hz.
            double frequency = mLight.isStrobe() ? 1E09 / fs.cycleTimeNanos : 0.0;

            TextView hzTextView1 = hzTextView;
            if (hzTextView1 == null) {
                Preconditions2.throwUninitializedProperty("hzTextView");
                throw null;
            }
            // Rounded to two decimals. Math.round returns a long, and dividing by 100.0 turns it
            // back into a double. Example: 0.333 Hz becomes 0.33, and 0.004 Hz becomes 0.0, which
            // does not count as normalized.
            double round = Math.round(frequency * 100.0) / 100.0;

            // Values between 0 and 1 get two decimals and a smaller leading "0."
            boolean shouldNormalize = round < 1.0 && round > 0.0;

            // Example with 0.5 Hz: %.2f gives "0.50". Example with 2.5 Hz: %.1f gives "2.5".
            // String.format uses the default format locale, so the separator may be a comma.
            String hz = String.format(shouldNormalize ? "%.2f" : "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(round)}, 1));
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();

            int idx;
            // In the normalized case the span starts at the leading zero. The plain '0' search is
            // used when the locale's zero digit is not in the string.
            if (shouldNormalize) {
                idx = StringUtils.indexOf(hz, symbols.getZeroDigit(), 0, 6);
                if (idx < 0) {
                    idx = StringUtils.indexOf(hz, '0', 0, 6);
                }
            } else {
                // Otherwise the span starts at the decimal separator. '.' and then ',' are tried
                // when the locale's separator is not in the string.
                idx = StringUtils.indexOf(hz, symbols.getDecimalSeparator(), 0, 6);
                if (idx < 0) {
                    idx = StringUtils.indexOf(hz, '.', 0, 6);
                }
                if (idx < 0) {
                    idx = StringUtils.indexOf(hz, ',', 0, 6);
                }
            }

            // In the normalized case the span ends at index 2, so only "0." of "0.50" shrinks.
            // Otherwise it runs to the end: ".5" of "2.5", or ".0" of "12.0".
            int endIndex = shouldNormalize ? 2 : hz.length();
            SpannableString ss = new SpannableString(hz);
            // When no start index was found, the text is set without a span.
            if (idx >= 0) {
                ss.setSpan(new RelativeSizeSpan(0.6F), idx, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            hzTextView1.setText(ss);

            IntervalFragmentBinding b = binding;
            if (b == null) {
                Preconditions2.throwUninitializedProperty("binding");
                throw null;
            }
            // The per-minute text is only rewritten while that view is visible.
            if (b.fpm.getVisibility() == View.VISIBLE) {
                IntervalFragmentBinding b2 = binding;
                if (b2 == null) {
                    Preconditions2.throwUninitializedProperty("binding");
                    throw null;
                }
                TextView fpmView = b2.fpm;
                // The per-minute count is the frequency times 60, rounded to one decimal. Example:
                // 2.5 Hz gives "150.0", with ".0" shrunk.
                String fpm = String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(Math.round(frequency * 60.0 * 10.0) / 10.0)}, 1));

                int fpmIdx = StringUtils.indexOf(fpm, DecimalFormatSymbols.getInstance().getDecimalSeparator(), 0, 6);

                if (fpmIdx < 0) {
                    fpmIdx = StringUtils.indexOf(fpm, '.', 0, 6);
                }

                if (fpmIdx < 0) {
                    fpmIdx = StringUtils.indexOf(fpm, ',', 0, 6);
                }

                int fpmEnd = fpm.length();
                SpannableString fpmSpan = new SpannableString(fpm);
                if (fpmIdx >= 0) {
                    fpmSpan.setSpan(new RelativeSizeSpan(0.6F), fpmIdx, fpmEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                fpmView.setText(fpmSpan);
            }
        }
    }

    @Override
    public final void updateFineTuneControls(boolean enabled) {
        super.updateFineTuneControls(enabled);
        boolean showStrobeInfo;
        if (enabled) {
            Light light = getLight();
            showStrobeInfo = light != null ? light.isShowStrobeInfo() : false;
        } else {
            showStrobeInfo = false;
        }

        LightTopInfo topInfo = lightTopInfo;
        if (topInfo == null) {
            Preconditions2.throwUninitializedProperty("lightTopInfo");
            throw null;
        }
        View topInfoView = topInfo.lightTopInfo;
        if (topInfoView == null) {
            Preconditions2.throwUninitializedProperty("lightTopInfo");
            throw null;
        }
        topInfoView.setVisibility(showStrobeInfo ? View.INVISIBLE : View.VISIBLE);
        int visibility = showStrobeInfo ? View.VISIBLE : View.INVISIBLE;
        IntervalFragmentBinding b = binding;
        if (b == null) {
            Preconditions2.throwUninitializedProperty("binding");
            throw null;
        }
        b.fpmInfo.setVisibility(visibility);
        LinearLayout fineTuneControls = fineTuneControlsContainer;
        if (fineTuneControls == null) {
            Preconditions2.throwUninitializedProperty("fineTuneControlsContainer");
            throw null;
        }
        fineTuneControls.setVisibility(visibility);
    }

    @Override
    public final void onStateChanged(FlashService flashService) {
        flashService.getClass();
        super.onStateChanged(flashService);
        Coroutines.launch(Scopes.lifecycleScope(getViewLifecycleOwner()), null, new IntervalStateCollector(this, flashService, null, (byte) 5), 3);
        Coroutines.launch(Scopes.lifecycleScope(getViewLifecycleOwner()), null, new IntervalStateCollector(this, flashService, null, (byte) 1), 3);
        Coroutines.launch(Scopes.lifecycleScope(getViewLifecycleOwner()), null, new IntervalStateCollector(this, flashService, null, (byte) 3), 3);
        // The collectors see only later changes; the read-outs start from the service's frequency.
        updateFrequencyText();
    }

    @Override
    public final void refreshState(Bundle savedInstanceState, FlashService flashService, boolean force) {
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.service = flashService;
            super.refreshState(savedInstanceState, flashService, force);
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final void invalidateMenu() {
        super.invalidateMenu();
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.service = null;
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final void onActiveStateChanged(boolean state) {
        super.onActiveStateChanged(state);
        Light mLight = getLight();
        boolean showStrobeInfo = mLight != null ? mLight.isShowStrobeInfo() : false;

        View strobeInfoView = strobeInfo;
        if (strobeInfoView != null) {
            strobeInfoView.setVisibility(showStrobeInfo ? 0 : 8);
            ((LinearLayout) getActivatedItemInfoBinding().infoLayout).setVisibility(showStrobeInfo ? 8 : 0);
            View view = hzTextView;
            if (view != null) {
                // The activated state only restyles the Hz and per-minute labels. Their text is
                // set in updateFrequencyText.
                view.setActivated(state);
                view = hzLabel;
                if (view != null) {
                    view.setActivated(state);
                    IntervalFragmentBinding b = binding;
                    if (b != null) {
                        b.fpm.setActivated(state);
                        b = this.binding;
                        if (b != null) {
                            b.fpmLabel.setActivated(state);
                            view = phaseShiftClockwise;
                            if (view != null) {
                                view.setVisibility(state ? 0 : 8);
                                view = phaseShiftCounterClockwise;
                                if (view != null) {
                                    view.setVisibility(state ? 0 : 8);
                                } else {
                                    Preconditions2.throwUninitializedProperty("phaseShiftCounterClockwise");
                                    throw null;
                                }
                            } else {
                                Preconditions2.throwUninitializedProperty("phaseShiftClockwise");
                                throw null;
                            }
                        } else {
                            Preconditions2.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        Preconditions2.throwUninitializedProperty("binding");
                        throw null;
                    }
                } else {
                    Preconditions2.throwUninitializedProperty("hzLabel");
                    throw null;
                }
            } else {
                Preconditions2.throwUninitializedProperty("hzTextView");
                throw null;
            }
        } else {
            Preconditions2.throwUninitializedProperty("strobeInfo");
            throw null;
        }
    }

    @Override
    public final ActivatedItem getActivatedItem() {
        return getLight();
    }

    @Override
    public final void updateUiState() {
        super.updateUiState();
        updateCycleView();
        refreshLightTopInfo();
    }

    @Override
    public final void onFlashDetached() {
        updateUiState();
        FlashesPerSecondPresenter presenter = intervalShared;
        if (presenter != null) {
            presenter.updateStrobeWarning();
        } else {
            Preconditions2.throwUninitializedProperty("intervalShared");
            throw null;
        }
    }

    @Override
    public final ActivatedType getActivatedType() {
        return activatedType;
    }

    /**
     * Only the light-cycles dialog is forwarded, with both values, to lightTopInfo; other ids are
     * dropped. lightTopInfo is read, and must exist, only when that id arrives.
     */
    public final void onDialogResult(int dialogId, Integer val2, Integer val3) {
        if (dialogId == com.nordavik.flashlight.R.id.lightCyclesDialogId) {
            LightTopInfo topInfo = lightTopInfo;
            if (topInfo != null) {
                topInfo.onDialogValues(dialogId, val2, val3);
            } else {
                Preconditions2.throwUninitializedProperty("lightTopInfo");
                throw null;
            }
        }
    }

    @Override
    public final void onActiveChanged(boolean visible) {
        super.onActiveChanged(visible);
        if (visible) {
            FlashesPerSecondPresenter presenter = intervalShared;
            if (presenter == null) {
                Preconditions2.throwUninitializedProperty("intervalShared");
                throw null;
            }
            presenter.updateStrobeWarning();
        }
    }

    /**
     * Empty with no service or when the service's light (LED or screen) is off. Otherwise it holds
     * exactly one entry: progress for long or multi-strobe lights, frequency for the rest.
     */
    @Override
    public final Set getScheduledUpdates() {
        // A new set is built on each call, so callers can change it without touching this
        // fragment's state.
        Set updates = new HashSet();
        FlashService fs = flashService;
        if (fs != null && (activatedType.isLedOn(fs) || fs.isScreenOn(activatedType))) {
            updates.add(fs.getLight().isLongOrMultiStrobe() ? ScheduledUpdate.LightProgress : ScheduledUpdate.Frequency);
        }
        return updates;
    }

    @Override
    public final void toggleLed() {
        FlashService fs = flashService;
        if (fs == null) return;

        boolean isFlashOn = isFlashOn();
        boolean turnOn = !isFlashOn;

        showGotItWarning(!isFlashOn && fs.isStrobe() && fs.hasOnDuration());

        if (isFlashOn) {
            SnackbarHelper warning = snackbarHelper;
            if (warning != null && warning.snackbar != null && warning.gotIt == GotIt.SystemUIFlashlightNotificationWarn) {
                dismissSnackbar();
            }
        }

        activatedType.postActivatedOn(fs, turnOn);
    }

    @Override
    public final List getTabViews() {
        return menuItems;
    }

    @Override
    public final void refreshScreenLight() {
        FlashService fs = flashService;
        if (fs == null) return;

        boolean isFlashOn = isFlashOn();
        activatedType.postActivatedOn(fs, false);
        launchScreenLight(isFlashOn);
    }
}
