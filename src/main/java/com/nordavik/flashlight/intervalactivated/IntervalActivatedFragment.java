/*
 * Shows and controls interval flashing: it renders the flash rate, cycle progress and repeat count
 * from the attached service, and turns taps, long presses, dialogs and spinner picks into service
 * calls. Broadcasts for the three actions added in createIntentFilter reach the monitor receiver,
 * which reschedules or cancels periodic progress refreshes and redraws the display.
 * updateStrobeInfo is the central refresh that picks the manual/steady progress view or the
 * frequency view and sets view visibility. The two helpers are built in v1, bound in onCreateView,
 * given the service in onActivityCreated and released in detachControllers, so v1 must run before
 * the others.
 */
package com.nordavik.flashlight.intervalactivated;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.common.LightProgress;
import com.nordavik.flashlight.common.ControlSet;
import com.nordavik.flashlight.main.ActivatedFragment;
import com.nordavik.flashlight.main.App;
import com.nordavik.flashlight.main.MainFragment;
import com.nordavik.flashlight.main.PowerFragment;
import com.nordavik.flashlight.service.model.ActivatedType;
import com.nordavik.flashlight.service.model.FlashType;
import com.nordavik.flashlight.service.model.Light;
import com.nordavik.flashlight.view.CustomValueAdapter;
import com.nordavik.flashlight.view.CustomValueSpinner;

import activation.ActivatedService;
import logging.Logger;
import frequency.FlashesPerMinuteDialog;
import frequency.FlashesPerSecondDialog;
import frequency.IntervalSeekBarsHelper;
import util.StringUtils;
import util.TimeUtils;
import databinding.IntervalLayoutBinding;
import seekbars.IntervalSeekBarsHost;
import cycles.CyclesDialogs;
import cycles.CyclesSpinnerAdapter;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class IntervalActivatedFragment extends MainFragment implements CyclesDialogs.CyclesDialogListener, IntervalCallbacks.IntervalListener, IntervalSeekBarsHost.IntervalSeekBarsListener, IntervalSeekBars.IntervalSeekBarsListener {
    @BindView
    protected View mLightInfoView;

    @BindView
    protected TextView mHzTextView;
    @BindView
    protected TextView mHzLabel;
    @BindView
    protected ImageView mPhaseShiftCounterClockwise;
    @BindView
    protected ImageView mPhaseShiftClockwise;
    @BindView
    protected LightCharacteristic mLightCharacteristic;

    @BindView
    protected TextView mCycleTimeTextView;
    @BindView
    protected LightProgress mLightProgress;
    @BindView
    protected CustomValueSpinner mCyclesSpinner;

    @BindView
    protected View mStrobeInfoWrapper;

    @BindView
    protected View mStrobeInfo;


    /**
     * Inflated in onCreateView; views reached through it (fpm text and label, halve/double
     * wrapper) are null before that runs.
     */
    protected IntervalLayoutBinding binding;

    /**
     * Created in v1 and used by nearly every refresh path, so any method that touches it before v1
     * has run would throw a NullPointerException.
     */
    protected IntervalSeekBars intervalSeekBars;

    protected IntervalSeekBarsHelper cycleController;

    /**
     * Supplies the progress view with the service's cycle progress, or null while no service is
     * attached.
     */
    protected LightProgress.LightProgressCallback lightProgressCallback = new LightProgress.LightProgressCallback() {
        @Override
        public Double getValue() {
            return service == null ? null : service.getCycleProgress();
        }
    };
    /**
     * One flag per HoldAction, indexed by ordinal. It is set when a press-and-hold repeat starts
     * and cleared on release, so handleHoldTouch only stops the handler for a hold that actually
     * began.
     */
    protected boolean[] holdActive = new boolean[HoldAction.values().length];

    /**
     * Each mode is one periodic refresh the superclass can schedule, with its own update and
     * interval. getProgressUpdates picks at most one of them at a time.
     */
    protected enum RefreshMode implements ActivatedFragment.ProgressUpdate<IntervalActivatedFragment> {
        Frequency {
            @Override
            public void update(IntervalActivatedFragment f) {
                f.updateFrequencyDisplay();
            }

            @Override
            public int getInterval(IntervalActivatedFragment f) {
                // The frequency text only needs a refresh once a second.
                return 1000;
            }
        },
        LightProgress {
            @Override
            public void update(IntervalActivatedFragment f) {
                f.invalidateLightProgress();
            }

            @Override
            public int getInterval(IntervalActivatedFragment f) {
                // Picks a redraw period so the progress bar moves about one pixel per tick. For
                // example, a 2 s cycle (2,000,000,000 ns) over 400 px of content gives 5,000,000
                // ns, or 5 ms, which is then raised to the minimum frame time if it is shorter.
                long cycleNanos;
                View view = f.mLightProgress;
                Light light = f.service.getActiveLight();
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                // Before layout the width is zero. Dividing by it would throw, so the minimum
                // frame time is used instead.
                if (width <= 0) {
                    return TimeUtils.getMinFrameMillis();
                }
                // This is a long division, so fractions of a nanosecond per pixel are dropped.
                cycleNanos = light.getCycleTimeNanos() / width;
                return Math.max((int) TimeUnit.NANOSECONDS.toMillis(cycleNanos), TimeUtils.getMinFrameMillis());
            }
        };

        @Override
        public int getIndex() {
            return ordinal();
        }


        @Override
        public String getName() {
            return name();
        }
    }

    /**
     * Rounds to one decimal and shrinks the separator and fraction to 60% size. For example, 12.34
     * becomes 12.3, formatted as "12.3", the separator is at index 2, and the span covers ".3".
     */
    public static Spannable toSmallDecimalSpannable(double value) {
        value = Math.round(value * 10) / 10.0;
        // String.format uses the default locale, so the separator may be a comma. The locale
        // separator is searched first, then '.' and ','.
        String valueStr = String.format("%.1f", value);
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        int dotIndex = valueStr.indexOf(symbols.getDecimalSeparator());
        if (dotIndex < 0) {
            dotIndex = valueStr.indexOf('.');
        }
        if (dotIndex < 0) {
            dotIndex = valueStr.indexOf(',');
        }
        int valueLength = valueStr.length();
        Spannable result = new SpannableString(valueStr);
        // With no separator found, for example when the text is "NaN", the text is returned with
        // no span.
        if (dotIndex >= 0) {
            android.text.style.RelativeSizeSpan spanSize = new android.text.style.RelativeSizeSpan(0.6f);
            result.setSpan(spanSize, dotIndex, valueLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Rounds to two decimals, and values strictly between 0 and 1 keep two decimals while all
     * others keep one. For example, 0.254 rounds to 0.25 and is formatted as "0.25".
     */
    public static Spannable toFrequencySpannable(double value) {
        value = Math.round(value * 100) / 100.0;
        boolean decimals = value < 1.0 && value > 0.0;
        String valueStr = String.format(decimals ? "%.2f" : "%.1f", value);
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        int dotIndex;
        char decimalSeparator = symbols.getZeroDigit();
        // In the below-one case the span starts at the first occurrence of the locale's zero
        // digit, falling back to '0'. With "0.25" that is index 0.
        if (decimals) {
            dotIndex = valueStr.indexOf(decimalSeparator);
            if (dotIndex < 0) {
                dotIndex = valueStr.indexOf('0');
            }
        } else {
            decimalSeparator = symbols.getDecimalSeparator();
            dotIndex = valueStr.indexOf(decimalSeparator);
            if (dotIndex < 0) {
                dotIndex = valueStr.indexOf('.');
            }
            if (dotIndex < 0) {
                dotIndex = valueStr.indexOf(',');
            }
        }

        // Below one the span always ends at index 2, so for "0.25" the "0." part is drawn at 60%
        // and "25" at full size. Otherwise the span runs from the separator to the end, as in
        // toSmallDecimalSpannable.
        int valueLength = decimals ? 2 : valueStr.length();
        Spannable result = new SpannableString(valueStr);
        if (dotIndex >= 0) {
            android.text.style.RelativeSizeSpan spanSize = new android.text.style.RelativeSizeSpan(0.6f);
            result.setSpan(spanSize, dotIndex, valueLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * Frequency can be tuned only while the service runs and is not in manual mode. This gates the
     * increment/decrement controls and fine-tune visibility.
     */
    private final boolean canAdjustFrequency() {
        return service != null && service.isRunning() && !service.isManual();
    }

    public static IntervalActivatedFragment newInstance(FlashType flashType, Boolean lite, Boolean skipOnboarding) {
        IntervalActivatedFragment fragment = new IntervalActivatedFragment();
        Bundle args = createArguments(flashType, lite, skipOnboarding);
        // The arguments built by createArguments are handed to I2 before the fragment is returned.
        fragment.I2(args);
        return fragment;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // Adds the three actions that the monitor receiver's switch handles on top of the
        // superclass's actions.
        IntentFilter filter = super.createIntentFilter();
        filter.addAction("com.nordavik.flashlight.ACTION_INTERVAL_POWER_STATE_CHANGED");
        filter.addAction("actionStrobeStateChanged");
        filter.addAction("actionStrobeChanged");
        return filter;
    }

    @Override
    public PowerFragment getPowerFragment() {
        return this;
    }

    @Override
    protected List<ControlSet> getSeekBarsTypes() {
        return Arrays.asList(ControlSet.SeekBars, ControlSet.EditColors);
    }

    @Override
    protected Set<ActivatedFragment.ProgressUpdate> getProgressUpdates() {
        Set<ActivatedFragment.ProgressUpdate> updates = new HashSet<>();
        // At most one mode is returned: the light-progress mode in progress mode, otherwise the
        // frequency mode. The set stays empty unless the service is running and the light is on or
        // playing.
        if (service.isRunning()) {
            if (service.isLightOn() || service.isPlaying()) {
                RefreshMode mode = service.isProgressMode() ? RefreshMode.LightProgress : RefreshMode.Frequency;
                updates.add(mode);
            }
        }
        return updates;
    }

    @Override
    protected ActivatedFragment.ProgressUpdate[] getProgressUpdateArray() {
        return RefreshMode.values();
    }

    @Override
    public void onSeekBarValueChanged(int seekBarId, Long value) {
        // Only seek bar 101 is forwarded. All other ids are ignored.
        if (seekBarId == 101) {
            intervalSeekBars.handleValueChanged(seekBarId, value);
        }
    }

    @Override
    protected void updatePlayButtons(boolean isOn) {
        super.updatePlayButtons(isOn);
        boolean strobeInfoVisible = isStrobeInfoVisible();
        // The activated item image and the strobe info share a spot, so the image is hidden
        // whenever the strobe info is shown.
        mActivatedItemImageWrapper.setVisibility(strobeInfoVisible ? View.GONE : View.VISIBLE);
        mHzTextView.setActivated(isOn);
        mHzLabel.setActivated(isOn);
        binding.fpmTextView.setActivated(isOn);
        binding.fpmLabel.setActivated(isOn);
        // The phase shift buttons appear only while the light is on.
        mPhaseShiftClockwise.setVisibility(isOn ? View.VISIBLE : View.GONE);
        mPhaseShiftCounterClockwise.setVisibility(isOn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void Q1() {
        super.Q1();
        // Refreshes the cycle helper after the superclass step.
        cycleController.refresh();
    }

    @Override
    public void S1() {
        super.S1();
        intervalSeekBars.onStart();
    }

    @Override
    public void T1() {
        super.T1();
    }

    @Override
    public void onIntervalValueChanged(int sequenceId, Long value) {

    }

    @Override
    protected boolean isProgressUpdateEnabled() {
        // Adds a check to the superclass's condition: progress updates also need an attached,
        // running service.
        if (!super.isProgressUpdateEnabled()) {
            return false;
        }
        if (service == null || !service.isRunning()) {
            return false;
        }
        return true;
    }

    @Override
    protected void refreshState(boolean refreshMonitorBar) {
        super.refreshState(refreshMonitorBar);
        // Refreshes the seek bars and then the strobe info, after the superclass refresh.
        intervalSeekBars.refreshState(refreshMonitorBar);
        updateStrobeInfo();
    }



    protected boolean shiftPhase(int angle) {
        // Returns false without a service. Otherwise it returns whether the service accepted the
        // shift, which also decides whether hold repeats continue.
        return service == null ? false : service.shiftPhase(angle);
    }

    protected void updateCyclesDisplay() {
        Light light = getLight();
        // The service stores repeat as a zero-based count while the spinner shows it one-based.
        // For example, a repeat of 2 shows as 3, and null stays null.
        mCyclesSpinner.setValue(light.repeat == null ? null : light.repeat + 1);
        updateCyclesActivated(light.repeat);
    }

    /**
     * Updates the display only when the service reports the adjustment took effect. The boolean
     * result lets callers stop repeats or skip seek-bar updates.
     */
    protected boolean applyFrequencyAdjustment(ActivatedService.FrequencyAdjustment adjustment) {
        if (service != null && service.adjustFrequency(adjustment)) {
            onFrequencyAdjusted(adjustment);
            return true;
        }
        return false;
    }

    /**
     * Press-and-hold actions. The two phase actions carry no frequency adjustment, and
     * handleHoldTouch uses that null to skip the seek-bar update.
     */
    protected enum HoldAction {
        Decrement(ActivatedService.FrequencyAdjustment.Decrement),
        Increment(ActivatedService.FrequencyAdjustment.Increment),
        PhaseShiftClockwise(null),
        PhaseShiftCounterClockwise(null),
        ;

        private HoldAction(ActivatedService.FrequencyAdjustment adjustment) {
            this.adjustment = adjustment;
        }

        public final ActivatedService.FrequencyAdjustment adjustment;
    }

    @Override
    protected void refreshColors() {
        super.refreshColors();
        mLightCharacteristic.setStrobes(getLight().strobes);
    }

    protected boolean isStrobeInfoVisible() {
        boolean isIntervalPlay = intervalSeekBars.isIntervalPlay();
        // Without a service, the seek bars' interval-play state stands in for "running" and manual
        // and steady count as false.
        boolean isRunning = isIntervalPlay;
        boolean isManual = false;
        boolean isSteady = false;
        if (service != null) {
            isRunning = service.isRunning();
            isManual = service.isManual();
            isSteady = service.isSteady();
        }
        return isRunning && !isManual && !isSteady;
    }

    @Override
    public void onIntervalStateChanged(boolean running) {
        updateStrobeInfo();
    }

    protected void onFrequencyAdjusted(ActivatedService.FrequencyAdjustment adjustment) {
        updateFrequencyDisplay();
    }

    protected void startHoldRepeat(HoldAction holdAction) {
        // Applies the adjustment once at once. Only if the service accepts it does the 100 ms
        // repeat loop start.
        ActivatedService.FrequencyAdjustment adjustment = holdAction.adjustment;

        if (applyFrequencyAdjustment(adjustment)) {
            holdActive[holdAction.ordinal()] = true;
            // Clears every pending handler message first, so only one repeat loop runs at a time,
            // including any phase-shift loop.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (applyFrequencyAdjustment(adjustment)) {
                        handler.postDelayed(this, 100);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        intervalSeekBars.updateSeekBars();
                    }

                }
            }, 100);
        }

    }

    /**
     * Works like startHoldRepeat but shifts phase by the given angle every 100 ms until the
     * service rejects a shift. The seek bars are not touched.
     */
    protected void startPhaseHoldRepeat(HoldAction holdAction, int angle) {
        if (shiftPhase(angle)) {
            holdActive[holdAction.ordinal()] = true;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if (shiftPhase(angle)) {
                        handler.postDelayed(this, 100);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }

                }
            }, 100);
        }

    }

    protected boolean handleHoldTouch(HoldAction holdAction, View v, MotionEvent event) {

        // Acts only on release or cancel of a hold that actually started. Stopping clears all
        // handler callbacks, which ends the repeat loop.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && holdActive[holdAction.ordinal()]) {
            holdActive[holdAction.ordinal()] = false;
            handler.removeCallbacksAndMessages(null);
            if (holdAction.adjustment != null) {
                intervalSeekBars.updateSeekBars();
            }
        }


        // Returns false so the touch is not consumed, which lets the click and long-click handlers
        // on the same view still fire.
        return false;
    }

    @Override
    public String getName() {
        return "Flash activated";
    }

    protected void showFlashesPerSecondDialog() {
        if (service == null) {
            return;
        }
        // Id 3 matches the group that onValueChanged treats as flashes per second. The dialog
        // opens with the current frequency.
        FlashesPerSecondDialog dialog = FlashesPerSecondDialog.newInstance(3, R.string.frequency_flashes_per_seconds, service.getFrequency());
        dialog.p3(v0(), FlashesPerSecondDialog.class.getSimpleName());
    }

    @OnLongClick
    protected boolean handledClick() {
        return false;
    }


    @Override
    protected boolean handleMenuItem(MenuItem item) {
        if (super.handleMenuItem(item)) {
            return true;
        }
        if (item.getItemId() == R.id.action_flashes_per_second) {
            showFlashesPerSecondDialog();
            return true;
        }
        return false;
    }

    protected void setLightInfoVisible(boolean visible) {
        mLightInfoView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void togglePower() {
        if (service == null) {
            return;
        }

        // Asks for a warning only when turning on while the service runs a random sequence. If
        // showFlashlightWarning returns true, the toggle stops here.
        boolean currentlyOn = isPowerOn();
        boolean requestOn = !currentlyOn;
        boolean randomSequence = service.isRunning() && service.hasRandomSequence();
        boolean showWarning = requestOn && randomSequence;
        if (showFlashlightWarning(showWarning, 100)) {
            return;
        }
        // Turning off dismisses the got-it prompt before the power request is posted.
        if (!requestOn) {
            dismissGotIt();
        }
        ActivatedType activatedType = getActivatedType();
        activatedType.postActivatedOn(service, requestOn);
    }

    protected void updateCyclesActivated(Integer cycles) {
        // The spinner is shown as activated only when no cycle count is set, that is, when it is
        // null.
        mCyclesSpinner.setActivated(cycles == null);
    }

    protected void updateFrequencyDisplay() {
        if (service == null) {
            return;
        }
        double frequency = service.getFrequency();
        mHzTextView.setText(toFrequencySpannable(frequency));
        // The flashes-per-minute text is updated only while visible, as Hz × 60. For example, 2.5
        // Hz shows as 150.0.
        if (binding.fpmTextView.getVisibility() == View.VISIBLE) {
            binding.fpmTextView.setText(toSmallDecimalSpannable(frequency * 60));
        }
    }

    @Override
    public void onIntervalCommand(int commandCode, Long value) {
        // Command 100 marks the warning as acknowledged on the service. Command 101 is passed to
        // the seek bars, and other codes are ignored.
        if (commandCode == 100) {
            if (service != null) {
                service.setWarningAcknowledged(true);
            }
        } else if (commandCode == 101) {
            intervalSeekBars.handleCommand(commandCode, value);
        }
    }

    protected void refreshActivatedDisplay() {
        if (service == null) {
            return;
        }
        // Redraws whichever display the service's current mode uses.
        if (service.isProgressMode()) {
            invalidateLightProgress();
        } else {
            updateFrequencyDisplay();
        }
    }

    @Override
    protected String getTitle() {
        return W0(R.string.app_name);
    }

    protected void updateLightProgressDisplay() {
        // Dereferences the service without a null check. Its caller, updateStrobeInfo, invokes it
        // only inside a service-null check.
        Light light = service.getActiveLight();
        mLightCharacteristic.setStrobes(light.strobes);
        mCycleTimeTextView.setText(light.formatCycleTime(w0()));
        updateCyclesDisplay();
    }

    @Override
    protected void onActivityCreated() {
        // The helpers get the service before the superclass step runs, so they already hold it if
        // that step triggers a refresh.
        intervalSeekBars.attachService(service);
        cycleController.attachService(service);
        super.onActivityCreated();
    }

    protected void invalidateLightProgress() {
        if (service == null) {
            return;
        }
        mLightProgress.invalidate();
    }

    @Override
    public void onValueChanged(int group, Double value) {
        if (value == null || service == null) {
            return;
        }
        boolean valueChanged;
        // Group 2 is flashes per minute and group 3 is Hz, matching the ids given to the two
        // dialogs. Changes below 0.5 fpm or 0.1 Hz are dropped. For example, at 120 fpm a value of
        // 120.3 is ignored and 121 is applied.
        if (group == 2) {
            if (Math.abs(service.getFlashesPerMinute() - value) < 0.5) {
                return;
            }
            valueChanged = service.setFlashesPerMinute(value);
            if (!valueChanged) {
                return;
            }
        } else if (group == 3) {
            if (Math.abs(service.getFrequency() - value) < 0.1) {
                return;
            }
            valueChanged = service.setFrequency(value);
            if (!valueChanged) {
                return;
            }
        } else {
            return;
        }


        // Reached only when the service accepted a new rate. It redraws everything, including the
        // monitor bar.
        refreshState(true);
    }

    @Override
    protected void detachControllers() {
        // Mirrors onActivityCreated: the superclass detaches first, then both helpers drop the
        // service.
        super.detachControllers();
        intervalSeekBars.detachService();
        cycleController.detachService();
    }

    protected void updateStrobeInfo() {
        boolean isIntervalPlay = intervalSeekBars.isIntervalPlay();
        boolean isActive = false;
        boolean isRunning = false;
        boolean isManual = false;
        boolean isSteady = false;
        if (service != null) {
            isActive = service.isActive();
        }

        if (service != null) {
            isRunning = service.isRunning();
            isManual = service.isManual();
            isSteady = service.isSteady();
            // Manual or steady mode shows the cycle progress and light details. Any other mode
            // shows the frequency readout and the seek bars.
            if (isManual || isSteady) {
                //refresh controls
                invalidateLightProgress();
                updateLightProgressDisplay();
            } else {
                //refresh controls
                updateFrequencyDisplay();
                intervalSeekBars.refresh();
            }

            // Periodic progress updates run only while m1() holds and the service is active.
            // Otherwise any pending ones are cancelled.
            if (m1() && isActive) {
                scheduleProgressUpdates();
            } else {
                cancelProgressUpdates();
            }
        }

        // Visibility is decided after the display refresh. It also applies when no service is
        // attached, using the seek-bar fallback in isStrobeInfoVisible.
        boolean isStrobeInfoVisible = isStrobeInfoVisible();
        Logger.debug("Show strobe info state %s (%s) %s", state.name(), service == null ? "no service" : "has service", isStrobeInfoVisible ? "true" : "false");
        mStrobeInfo.setVisibility(isStrobeInfoVisible ? View.VISIBLE : View.GONE);

        updatePlayButtons(isActive);

        mFineTuneWrapper.setVisibility(isStrobeInfoVisible ? View.VISIBLE : View.GONE);
        refreshFineTuneUi();

        // Light info is shown only in manual or steady mode. It is hidden as INVISIBLE, so its
        // layout space is kept.
        setLightInfoVisible(isManual || isSteady);
    }

    @OnClick
    protected void onActivatedItemImageClicked() {
        showPopupMenu(mStrobeInfoWrapper);
    }

    @OnClick
    protected void onDecrementFrequencyClicked() {
        // A single tap applies a fine step, while a long press repeats the coarser Decrement step.
        applyFrequencyAdjustment(ActivatedService.FrequencyAdjustment.FineDecrement);
    }

    @OnTouch
    protected boolean onTouchDecrement(View v, MotionEvent event) {
        return handleHoldTouch(HoldAction.Decrement, v, event);
    }

    @OnLongClick
    protected boolean onLongClickDecrementFrequency() {
        startHoldRepeat(HoldAction.Decrement);
        return true;
    }

    @OnClick
    protected void onDoubleFrequencyClicked() {
        // The seek bars are synced only if the service accepted the doubling.
        if (applyFrequencyAdjustment(ActivatedService.FrequencyAdjustment.Double)) {
            intervalSeekBars.updateSeekBars();
        }
    }

    @OnClick
    protected void onFpmClicked() {
        if (service == null) {
            return;
        }
        // Id 2 routes the result to the flashes-per-minute branch of onValueChanged.
        FlashesPerMinuteDialog dialog = FlashesPerMinuteDialog.newInstance(2, R.string.frequency_flashes_per_minutes, service.getFlashesPerMinute());
        dialog.p3(v0(), FlashesPerMinuteDialog.class.getSimpleName());
    }

    @Override
    protected boolean onFullscreenButtonLongClick() {
        if (service == null) {
            return true;
        }
        boolean wasPowerOn = isPowerOn();
        // Clears the acknowledgment before restarting the service with the power state from before
        // the long press. The long click is consumed even without a service.
        service.setWarningAcknowledged(false);
        startFlashlightService(wasPowerOn);
        return true;
    }

    @OnClick
    protected void onHalveFrequencyClicked() {
        if (applyFrequencyAdjustment(ActivatedService.FrequencyAdjustment.Halve)) {
            intervalSeekBars.updateSeekBars();
        }
    }

    @OnClick
    protected void onIncrementFrequencyClicked() {
        applyFrequencyAdjustment(ActivatedService.FrequencyAdjustment.FineIncrement);
    }

    @OnTouch
    protected boolean onTouchIncrement(View v, MotionEvent event) {
        return handleHoldTouch(HoldAction.Increment, v, event);
    }

    @OnLongClick
    protected boolean onLongClickIncrementFrequency() {
        startHoldRepeat(HoldAction.Increment);
        return true;
    }

    @OnClick
    protected void onPhaseShiftClockwiseClicked() {
        // Each tap shifts phase by 10, and a hold repeats the same step every 100 ms.
        shiftPhase(10);
    }

    @OnTouch
    protected boolean onTouchPhaseShiftClockwise(View v, MotionEvent event) {
        return handleHoldTouch(HoldAction.PhaseShiftClockwise, v, event);
    }

    @OnLongClick
    protected boolean onLongClickPhaseShiftClockwise() {
        startPhaseHoldRepeat(HoldAction.PhaseShiftClockwise, 10);
        return true;
    }

    @OnClick
    protected void onPhaseShiftCounterClockwiseClicked() {
        // The negative angle shifts the other way, by the same 10 per step.
        shiftPhase(-10);
    }

    @OnTouch
    protected boolean onTouchPhaseShiftCounterClockwise(View v, MotionEvent event) {
        return handleHoldTouch(HoldAction.PhaseShiftCounterClockwise, v, event);
    }

    @OnLongClick
    protected boolean onLongClickPhaseShiftCounterClockwise() {
        startPhaseHoldRepeat(HoldAction.PhaseShiftCounterClockwise, -10);
        return true;
    }

    @OnClick
    protected void onStrobeInfoClicked() {
        showPopupMenu(mStrobeInfoWrapper);
    }

    @OnLongClick
    protected boolean onLongClickStrobeInfoWrapper() {
        showPopupMenu(mStrobeInfoWrapper);
        return true;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        cycleController.refresh();
    }

    @Override
    protected void onPrepareMenu(Menu menu) {
        super.onPrepareMenu(menu);
        // The flashes-per-second item is added only while the strobe info is visible.
        // handleMenuItem opens the dialog for it.
        boolean active = service != null && isStrobeInfoVisible();
        if (active) {
            menu.add(Menu.NONE, R.id.action_flashes_per_second, 999, R.string.frequency_flashes_per_seconds);
        }
    }

    @Override
    protected boolean canShowFineTune() {
        // Fine tune can show when either the superclass allows it or the frequency is adjustable.
        return super.canShowFineTune() || canAdjustFrequency();
    }

    @Override
    public void onCyclesChanged(int sequenceId, Integer oldCycles, Integer newCycles) {
        if (service == null) return;
        // The one-based count is converted back to the service's zero-based repeat. For example,
        // choosing 3 stores 2, and null clears it.
        service.setRepeat(newCycles == null ? null : newCycles - 1);
        updateCyclesDisplay();
    }

    @Override
    protected final BroadcastReceiver createMonitorReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) return;
                // A null action becomes a non-null string before the switch, because switching on
                // a null String would throw. The superclass gets the first chance to handle the
                // broadcast.
                String action = StringUtils.nullToEmpty(intent.getAction());
                if (handleBroadcast(intent, action)) return;

                switch (action) {
                    case "com.nordavik.flashlight.ACTION_INTERVAL_POWER_STATE_CHANGED":
                        // Every case ignores broadcasts meant for another activated type.
                        if (isForActivatedType(intent)) {
                            boolean isOn = getPowerState(intent);
                            onPowerStateChanged(isOn);
                            cycleController.setPowerOn(isOn);
                        }
                        break;
                    case "actionStrobeChanged":
                        if (isForActivatedType(intent)) {
                            cycleController.refresh();
                            // After a strobe change, progress updates are rescheduled while the
                            // type is active and m1() holds. Otherwise they stop and the display
                            // is redrawn once, so it shows the final state.
                            if (getActivatedType().isActive(service) && m1()) {
                                scheduleProgressUpdates();
                            } else {
                                cancelProgressUpdates();
                                refreshActivatedDisplay();
                            }
                        }
                        break;
                    case "actionStrobeStateChanged":
                        if (isForActivatedType(intent)) {
                            boolean isOn = getPowerState(intent);
                            if (isOn && m1()) {
                                scheduleProgressUpdates();
                            } else {
                                cancelProgressUpdates();
                                refreshActivatedDisplay();
                            }
                            updatePlayButtons(isOn);
                        }
                }
            }
        };
    }

    @Override
    public void onStopMonitoring() {
        super.onStopMonitoring();
    }

    @Override
    public void v1(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.v1(savedInstanceState);
        App.getComponent().inject(this);
        // Both helpers are created here and receive this fragment as their listener. onCreateView
        // and onActivityCreated rely on them existing.
        intervalSeekBars = new IntervalSeekBars(this);
        cycleController = new IntervalSeekBarsHelper(this);
    }

    @Override
    public ActivatedType getActivatedType() {
        return ActivatedType.Interval;
    }

    @Override
    protected void updateFineTuneVisibility(boolean visible) {
        super.updateFineTuneVisibility(visible);
        // Increment and decrement need an adjustable frequency, while halve and double need
        // visible strobe info. INVISIBLE keeps the layout from shifting.
        int incrementVisibility = visible && canAdjustFrequency() ? View.VISIBLE : View.INVISIBLE;
        int haldVisibility = visible && isStrobeInfoVisible() ? View.VISIBLE : View.INVISIBLE;
        binding.halveDoubleWrapper.setVisibility(haldVisibility);
        mFineTuneControlsView.setVisibility(incrementVisibility);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IntervalLayoutBinding.inflate(inflater);
        ConstraintLayout rootLayout = binding.getRoot();
        // ButterKnife binds the annotated views from the inflated root. This must happen before
        // setUp and the callbacks below use those views.
        ButterKnife.bind(this, rootLayout);
        intervalSeekBars.setUp(w0(), rootLayout, savedInstanceState);

        mLightProgress.setCallback(lightProgressCallback);
        mCyclesSpinner.setCallback(new CustomValueSpinner.CustomValueSpinnerCallback() {
            @Override
            public void onValueSelected(int position, Integer value) {
                // The activated look updates even without a service. The repeat is then stored
                // zero-based, so choosing 5 stores 4.
                updateCyclesActivated(value);
                if (service == null) return;
                service.setRepeat(value == null ? null : value - 1);
            }

            @Override
            public void onCustomValueRequested(int current, int max) {
                // Opens the custom cycle dialog with the allowed maximum and current value. Its
                // result returns through onCyclesChanged.
                CyclesDialogs dialogs = CyclesDialogs.newInstance(max, R.string.strobe_custom_cycles_title, current);
                FragmentManager fm = v0();
                dialogs.p3(fm, "CyclesDialog");
            }

            @Override
            public int getMinimum() {
                return 0;
            }

            @Override
            public Integer getValue(int position) {
                Light light = getLight();
                // Reads the count from the current light, showing the zero-based repeat plus one.
                // It returns null when there is no light or no repeat.
                return light == null || light.repeat == null ? null : light.repeat + 1;
            }

            @Override
            public CustomValueAdapter createAdapter(Context context, CustomValueSpinner.CustomValueSpinnerState state) {
                return new CyclesSpinnerAdapter(context, state);
            }
        });

        return rootLayout;
    }
}
