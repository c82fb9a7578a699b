/*
 * Connects the views of the interval-activated screen to an IntervalActivatedFragment and later
 * disconnects them. The constructor lets the parent binding handle its views first, then looks up
 * each view here by id, stores it in a fragment field where one exists, and installs click,
 * long-click and touch listeners that forward straight to fragment methods. Views that carry
 * listeners are also kept in fields of this binding so that unbind can remove those listeners.
 * Unbind clears this class's bindings before calling the parent's, and may run only once per
 * binding.
 */
package com.nordavik.flashlight.intervalactivated;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.common.LightCharacteristic;
import com.nordavik.flashlight.common.LightProgress;
import com.nordavik.flashlight.main.MainFragment_ViewBinding;
import com.nordavik.flashlight.view.CustomValueSpinner;

/**
 * Holds the fragment and each view that has listeners; views bound only into fragment fields, such
 * as the light info and cycle time views, need no entry here because unbind has no listener to
 * remove from them.
 */
public class IntervalActivatedFragment_ViewBinding extends MainFragment_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private IntervalActivatedFragment target;

  private View phaseShiftClockwiseView;

  private View phaseShiftCounterClockwiseView;

  private View strobeInfoWrapperView;

  private View strobeInfoView;

  private View fpmView;

  private View activatedItemImageWrapperView;

  private View cameraLabelView;

  private View decrementFrequencyView;

  private View incrementFrequencyView;

  private View halveFrequencyView;

  private View doubleFrequencyView;

  /**
   * Touch listeners are set on views without a matching performClick call, which the
   * ClickableViewAccessibility lint check flags. The source view must contain every id looked up
   * below, because findRequiredView throws, quoting the description text, when an id is missing.
   */
  @SuppressLint("ClickableViewAccessibility")
  public IntervalActivatedFragment_ViewBinding(final IntervalActivatedFragment target,
      View source) {
    // The parent binding runs first here and its unbind runs last in unbind, so the two levels
    // nest.
    super(target, source);

    this.target = target;

    View view;
    // The description string names the field and every handler bound to this view; it only appears
    // in the exception raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.phaseShiftClockwise, "field 'mPhaseShiftClockwise', method 'onPhaseShiftClockwiseClicked', method 'onLongClickPhaseShiftClockwise', and method 'onTouchPhaseShiftClockwise'");
    target.mPhaseShiftClockwise = Utils.castView(view, R.id.phaseShiftClockwise, "field 'mPhaseShiftClockwise'", ImageView.class);
    phaseShiftClockwiseView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, before the previous
    // one has been processed, so rapid taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhaseShiftClockwiseClicked();
      }
    });
    // The fragment's return value decides whether the long press is consumed; when it returns
    // true, Android does not also deliver a click when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickPhaseShiftClockwise();
      }
    });
    // If the fragment's touch handler returns true, the event never reaches the view's own
    // handling, so neither the click nor the long-click listener above runs for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchPhaseShiftClockwise(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.phaseShiftCounterClockwise, "field 'mPhaseShiftCounterClockwise', method 'onPhaseShiftCounterClockwiseClicked', method 'onLongClickPhaseShiftCounterClockwise', and method 'onTouchPhaseShiftCounterClockwise'");
    target.mPhaseShiftCounterClockwise = Utils.castView(view, R.id.phaseShiftCounterClockwise, "field 'mPhaseShiftCounterClockwise'", ImageView.class);
    phaseShiftCounterClockwiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhaseShiftCounterClockwiseClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickPhaseShiftCounterClockwise();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchPhaseShiftCounterClockwise(p0, p1);
      }
    });
    // These views get no listeners, so only the fragment field is set and nothing is kept here for
    // unbind.
    target.mLightInfoView = Utils.findRequiredView(source, R.id.lightInfo, "field 'mLightInfoView'");
    target.mCyclesSpinner = Utils.findRequiredViewAsType(source, R.id.cyclesSpinner, "field 'mCyclesSpinner'", CustomValueSpinner.class);
    target.mLightProgress = Utils.findRequiredViewAsType(source, R.id.lightProgress, "field 'mLightProgress'", LightProgress.class);
    target.mLightCharacteristic = Utils.findRequiredViewAsType(source, R.id.lightCharacteristic, "field 'mLightCharacteristic'", LightCharacteristic.class);
    target.mCycleTimeTextView = Utils.findRequiredViewAsType(source, R.id.cycleTime, "field 'mCycleTimeTextView'", TextView.class);
    // The wrapper reacts only to long presses; the inner strobe info view and the camera label
    // reuse the same long-press handler, so a change to onLongClickStrobeInfoWrapper affects all
    // three.
    view = Utils.findRequiredView(source, R.id.strobeInfoWrapper, "field 'mStrobeInfoWrapper' and method 'onLongClickStrobeInfoWrapper'");
    target.mStrobeInfoWrapper = view;
    strobeInfoWrapperView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickStrobeInfoWrapper();
      }
    });
    view = Utils.findRequiredView(source, R.id.strobeInfo, "field 'mStrobeInfo', method 'onStrobeInfoClicked', and method 'onLongClickStrobeInfoWrapper'");
    target.mStrobeInfo = view;
    strobeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStrobeInfoClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickStrobeInfoWrapper();
      }
    });
    target.mHzTextView = Utils.findRequiredViewAsType(source, R.id.hz, "field 'mHzTextView'", TextView.class);
    target.mHzLabel = Utils.findRequiredViewAsType(source, R.id.hzLabel, "field 'mHzLabel'", TextView.class);
    // The fpm, image wrapper and camera label views have no fragment field; the reference kept
    // here exists only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.fpm, "method 'onFpmClicked'");
    fpmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFpmClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activatedItemImageWrapper, "method 'onActivatedItemImageClicked'");
    activatedItemImageWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivatedItemImageClicked();
      }
    });
    // A tap on the camera label behaves like a tap on the activated item image, and a long press
    // behaves like one on the strobe info wrapper.
    view = Utils.findRequiredView(source, R.id.cameraLabel, "method 'onActivatedItemImageClicked' and method 'onLongClickStrobeInfoWrapper'");
    cameraLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivatedItemImageClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickStrobeInfoWrapper();
      }
    });
    // Decrement and increment each forward taps, long presses and raw touches to separate fragment
    // methods, in the same way as the two phase shift buttons.
    view = Utils.findRequiredView(source, R.id.decrementFrequency, "method 'onDecrementFrequencyClicked', method 'onLongClickDecrementFrequency', and method 'onTouchDecrement'");
    decrementFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecrementFrequencyClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickDecrementFrequency();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchDecrement(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.incrementFrequency, "method 'onIncrementFrequencyClicked', method 'onLongClickIncrementFrequency', and method 'onTouchIncrement'");
    incrementFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncrementFrequencyClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClickIncrementFrequency();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouchIncrement(p0, p1);
      }
    });
    // Halve and double share one long-press handler, handledClick, whose result decides whether
    // the long press is consumed.
    view = Utils.findRequiredView(source, R.id.halveFrequency, "method 'onHalveFrequencyClicked' and method 'handledClick'");
    halveFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHalveFrequencyClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.handledClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doubleFrequency, "method 'onDoubleFrequencyClicked' and method 'handledClick'");
    doubleFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoubleFrequencyClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.handledClick();
      }
    });
  }

  /**
   * Throws IllegalStateException when called a second time, since target is nulled on the first
   * call.
   */
  @Override
  public void unbind() {
    IntervalActivatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes a repeated call fail at the check above rather
    // than reach views that were already released.
    this.target = null;

    // The fragment fields are nulled so the fragment holds no views once its layout is gone; views
    // that have no fragment field are cleared below.
    target.mPhaseShiftClockwise = null;
    target.mPhaseShiftCounterClockwise = null;
    target.mLightInfoView = null;
    target.mCyclesSpinner = null;
    target.mLightProgress = null;
    target.mLightCharacteristic = null;
    target.mCycleTimeTextView = null;
    target.mStrobeInfoWrapper = null;
    target.mStrobeInfo = null;
    target.mHzTextView = null;
    target.mHzLabel = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // capture the fragment and would otherwise keep it reachable from a view that outlives the
    // binding.
    phaseShiftClockwiseView.setOnClickListener(null);
    phaseShiftClockwiseView.setOnLongClickListener(null);
    phaseShiftClockwiseView.setOnTouchListener(null);
    phaseShiftClockwiseView = null;
    phaseShiftCounterClockwiseView.setOnClickListener(null);
    phaseShiftCounterClockwiseView.setOnLongClickListener(null);
    phaseShiftCounterClockwiseView.setOnTouchListener(null);
    phaseShiftCounterClockwiseView = null;
    strobeInfoWrapperView.setOnLongClickListener(null);
    strobeInfoWrapperView = null;
    strobeInfoView.setOnClickListener(null);
    strobeInfoView.setOnLongClickListener(null);
    strobeInfoView = null;
    fpmView.setOnClickListener(null);
    fpmView = null;
    activatedItemImageWrapperView.setOnClickListener(null);
    activatedItemImageWrapperView = null;
    cameraLabelView.setOnClickListener(null);
    cameraLabelView.setOnLongClickListener(null);
    cameraLabelView = null;
    decrementFrequencyView.setOnClickListener(null);
    decrementFrequencyView.setOnLongClickListener(null);
    decrementFrequencyView.setOnTouchListener(null);
    decrementFrequencyView = null;
    incrementFrequencyView.setOnClickListener(null);
    incrementFrequencyView.setOnLongClickListener(null);
    incrementFrequencyView.setOnTouchListener(null);
    incrementFrequencyView = null;
    halveFrequencyView.setOnClickListener(null);
    halveFrequencyView.setOnLongClickListener(null);
    halveFrequencyView = null;
    doubleFrequencyView.setOnClickListener(null);
    doubleFrequencyView.setOnLongClickListener(null);
    doubleFrequencyView = null;

    super.unbind();
  }
}
