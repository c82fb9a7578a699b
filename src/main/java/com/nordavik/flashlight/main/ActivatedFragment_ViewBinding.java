/*
 * Connects an ActivatedFragment to the views of an inflated layout using ButterKnife. The
 * constructor looks up each view by id, stores it in the fragment's fields, and attaches click,
 * long-click and touch listeners that forward to fragment methods. Views found with
 * Utils.findRequiredView or findRequiredViewAsType must exist. Views read with plain findViewById
 * are optional and get listeners only when present. The private view fields keep each view that
 * received listeners, so that unbind, which works only once, can detach them after clearing every
 * fragment field the constructor set.
 */
package com.nordavik.flashlight.main;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.nordavik.flashlight.R;
import com.nordavik.flashlight.colorview.ColorView;
import com.nordavik.flashlight.common.FlashView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivatedFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings. unbind sets it to null, and that is how a second unbind call
   * is detected.
   */
  private ActivatedFragment target;

  /**
   * Each of these view fields holds a view that received listeners, so unbind can remove them. The
   * fields for optional views stay null when the layout lacks that id.
   */
  private View screenButtonWrapperView;

  private View activatedItemInfoView;

  private View navigateColorAfterView;

  private View navigateColorBeforeView;

  private View clearColorsView;

  private View screenCurrentColorView;

  private View screenButtonMainWrapperView;

  /**
   * The source must be the root of a layout containing every required id. A missing required view
   * makes the ButterKnife lookup throw with the description string naming the field and methods,
   * and the bindings after it are not made.
   */
  @SuppressLint("ClickableViewAccessibility")
  public ActivatedFragment_ViewBinding(final ActivatedFragment target, View source) {
    this.target = target;

    View view;
    target.mFlashView = Utils.findRequiredViewAsType(source, R.id.flashView, "field 'mFlashView'", FlashView.class);
    // The local view is reused for every lookup that also needs listeners, so each result is
    // copied into its private field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.screenButtonWrapper, "field 'mScreenButtonWrapper', method 'onScreenToggleClicked', and method 'onScreenToggleLongClick'");
    target.mScreenButtonWrapper = view;
    screenButtonWrapperView = view;
    // ButterKnife's debouncing ignores a click that arrives before the previously handled one has
    // been released on the main thread, so very rapid repeat taps reach onScreenToggleClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenToggleClicked();
      }
    });
    // When onScreenToggleLongClick returns true, the long press is consumed and Android does not
    // also deliver a click when the finger lifts. Returning false lets the click handler run as
    // well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onScreenToggleLongClick();
      }
    });
    // The main wrapper gets the same two handlers as screenButtonWrapper, so taps on either
    // wrapper reach the same fragment methods.
    view = Utils.findRequiredView(source, R.id.screenButtonMainWrapper, "field 'mScreenButtonMainWrapper', method 'onScreenToggleClicked', and method 'onScreenToggleLongClick'");
    target.mScreenButtonMainWrapper = view;
    screenButtonMainWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenToggleClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onScreenToggleLongClick();
      }
    });
    target.mScreenPlayButton = Utils.findRequiredViewAsType(source, R.id.screenPlayButton, "field 'mScreenPlayButton'", ImageView.class);
    target.mScreenPlayButtonMain = Utils.findRequiredViewAsType(source, R.id.screenPlayButtonMain, "field 'mScreenPlayButtonMain'", ImageView.class);
    target.mScreenStopButton = Utils.findRequiredViewAsType(source, R.id.screenStopButton, "field 'mScreenStopButton'", ImageView.class);
    target.mScreenStopButtonMain = Utils.findRequiredViewAsType(source, R.id.screenStopButtonMain, "field 'mScreenStopButtonMain'", ImageView.class);
    // From here on, views read with findViewById are optional. The field is null when the layout
    // has no such id, and code using these fields must allow for that.
    target.mTopWrapper = source.findViewById(R.id.topWrapper);
    target.mActivatedItemInfoView = source.findViewById(R.id.activatedItemInfo);
    // Listeners are attached only when the view exists. Otherwise activatedItemInfoView stays
    // null, which unbind checks before clearing listeners.
    if (target.mActivatedItemInfoView != null) {
      view = target.mActivatedItemInfoView;
      activatedItemInfoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onActivatedItemInfoClicked();
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onLongClickActivatedItemInfo();
        }
      });
    }
    target.mActivatedItemImageWrapper = Utils.findRequiredView(source, R.id.activatedItemImageWrapper, "field 'mActivatedItemImageWrapper'");
    target.mActivatedItemImage = Utils.findRequiredViewAsType(source, R.id.activatedItemImage, "field 'mActivatedItemImage'", ImageView.class);
    target.mActivatedItemImageActive = Utils.findRequiredViewAsType(source, R.id.activatedItemImageActive, "field 'mActivatedItemImageActive'", ImageView.class);
    target.mSeekBarsWrapper = source.findViewById(R.id.seekBarsWrapper);
    target.mColorNavigationWrapper = source.findViewById(R.id.colorNavigationWrapper);
    view = source.findViewById(R.id.screenCurrentColor);
    // castView is applied to the looked-up view before the null check, so mScreenCurrentColor is
    // assigned whether or not the view was found. Listeners below are added only for a found view.
    target.mScreenCurrentColor = Utils.castView(view, R.id.screenCurrentColor, "field 'mScreenCurrentColor'", ColorView.class);
    if (view != null) {
      screenCurrentColorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onScreenCurrentColorClicked();
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onLongClickScreenColorToggle();
        }
      });
      // Android calls this touch listener before the view's own touch handling, which is where
      // clicks and long presses are detected. Any event onTouchScreenColorToggle returns true for
      // skips that handling, so the click and long-click listeners above may not fire for that
      // gesture.
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouchScreenColorToggle(p0,p1);
        }
      });
    }
    // Same three-listener pattern as screenCurrentColor, forwarding to the handlers for the view
    // before. The navigateColorAfter binding below mirrors it.
    view = source.findViewById(R.id.navigateColorBefore);
    target.mNavigateColorBefore = Utils.castView(view, R.id.navigateColorBefore, "field 'mNavigateColorBefore'", ColorView.class);
    if (view != null) {
      navigateColorBeforeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNavigateColorBeforeClicked();
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onLongClickNavigateColoreBefore();
        }
      });
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouchNavigateColorBefore(p0,p1);
        }
      });
    }
    view = source.findViewById(R.id.navigateColorAfter);
    target.mNavigateColorAfter = Utils.castView(view, R.id.navigateColorAfter, "field 'mNavigateColorAfter'", ColorView.class);
    if (view != null) {
      navigateColorAfterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNavigateColorAfterClicked();
        }
      });
      view.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View p0) {
          return target.onLongClickNavigateColoreAfter();
        }
      });
      view.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View p0, MotionEvent p1) {
          return target.onTouchNavigateColorAfter(p0,p1);
        }
      });
    }
    target.mColorPresetsWrapper = Utils.findRequiredView(source, R.id.colorPresetsWrapper, "field 'mColorPresetsWrapper'");
    target.mColorsSummary = Utils.findRequiredViewAsType(source, R.id.colorsSummary, "field 'mColorsSummary'", RecyclerView.class);
    target.mPresetColors = Utils.findRequiredViewAsType(source, R.id.presetColors, "field 'mPresetColors'", RecyclerView.class);
    target.mRecentColors = Utils.findRequiredViewAsType(source, R.id.recentColors, "field 'mRecentColors'", RecyclerView.class);
    // Click-only binding: clearColors gets no long-click or touch listener, so unbind removes only
    // its click listener.
    view = Utils.findRequiredView(source, R.id.clearColors, "field 'mClearColors' and method 'onClearColorsClicked'");
    target.mClearColors = view;
    clearColorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearColorsClicked();
      }
    });
    target.mSeekBarsTouchArea = Utils.findRequiredView(source, R.id.seekBarsTouchArea, "field 'mSeekBarsTouchArea'");
    target.mSeekBarsIndicator = Utils.findRequiredViewAsType(source, R.id.seekBarsIndicator, "field 'mSeekBarsIndicator'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local and nulling the field first means a repeated unbind finds null
    // and throws IllegalStateException instead of clearing twice.
    ActivatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor assigned, including optional ones that may
    // already be null, so none of these fields still point into the old view tree.
    target.mFlashView = null;
    target.mScreenButtonWrapper = null;
    target.mScreenButtonMainWrapper = null;
    target.mScreenPlayButton = null;
    target.mScreenPlayButtonMain = null;
    target.mScreenStopButton = null;
    target.mScreenStopButtonMain = null;
    target.mTopWrapper = null;
    target.mActivatedItemInfoView = null;
    target.mActivatedItemImageWrapper = null;
    target.mActivatedItemImage = null;
    target.mActivatedItemImageActive = null;
    target.mSeekBarsWrapper = null;
    target.mColorNavigationWrapper = null;
    target.mScreenCurrentColor = null;
    target.mNavigateColorBefore = null;
    target.mNavigateColorAfter = null;
    target.mColorPresetsWrapper = null;
    target.mColorsSummary = null;
    target.mPresetColors = null;
    target.mRecentColors = null;
    target.mClearColors = null;
    target.mSeekBarsTouchArea = null;
    target.mSeekBarsIndicator = null;

    // The two wrappers and clearColors came from required lookups, so after a completed
    // constructor they are never null and are cleared without a check.
    screenButtonWrapperView.setOnClickListener(null);
    screenButtonWrapperView.setOnLongClickListener(null);
    screenButtonWrapperView = null;
    screenButtonMainWrapperView.setOnClickListener(null);
    screenButtonMainWrapperView.setOnLongClickListener(null);
    screenButtonMainWrapperView = null;
    // Each optional view drops the three listeners it received, and only when it was found.
    if (screenCurrentColorView != null) {
      screenCurrentColorView.setOnClickListener(null);
      screenCurrentColorView.setOnLongClickListener(null);
      screenCurrentColorView.setOnTouchListener(null);
      screenCurrentColorView = null;
    }
    if (navigateColorBeforeView != null) {
      navigateColorBeforeView.setOnClickListener(null);
      navigateColorBeforeView.setOnLongClickListener(null);
      navigateColorBeforeView.setOnTouchListener(null);
      navigateColorBeforeView = null;
    }
    if (navigateColorAfterView != null) {
      navigateColorAfterView.setOnClickListener(null);
      navigateColorAfterView.setOnLongClickListener(null);
      navigateColorAfterView.setOnTouchListener(null);
      navigateColorAfterView = null;
    }
    clearColorsView.setOnClickListener(null);
    clearColorsView = null;
    // Checked for the same reason: activatedItemInfo is optional, so its click and long-click
    // listeners exist only if the layout had it.
    if (activatedItemInfoView != null) {
      activatedItemInfoView.setOnClickListener(null);
      activatedItemInfoView.setOnLongClickListener(null);
      activatedItemInfoView = null;
    }
  }
}
