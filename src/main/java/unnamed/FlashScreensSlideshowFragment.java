/*
 * Wires the start, pause/resume and stop buttons of a flash-screens page to one
 * SlideshowClickListener each, told apart by a byte code. It then sets their visibility and icon
 * from the slideshow's repeat state. The owner must set the service field before state can be
 * read. bindViews must run before updateControls, which reads binding and stopButton.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.nordavik.flashlight.service.model.FlashScreensItem;
import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;
import com.nordavik.flashlight.service.model.RepeatState;

/**
 * The slideshow controls of a flash-screens page: start shows while no slideshow runs, pause or
 * resume and stop while one does; none shows without slides or without the page's service.
 */
public final class FlashScreensSlideshowFragment
{
  public final PowerButtonFragment owner;
  public FlashService service;
  public ControlsBinding binding;
  /**
   * Every state query asks for the Slideshow repeat of this page's item type.
   */
  public final Repeat repeat = Repeat.Slideshow;
  public FlashScreensSlideshowFragment(PowerButtonFragment activity, FlashScreensItemType itemType)
  {
    this.owner = activity;
    this.itemType = itemType;
  }

  public final void bindViews(ControlsBinding binding)
  {
    this.binding = binding;

    ((ImageView) binding.startButton).setOnClickListener(new SlideshowClickListener(this, (byte) 0));
    ((ImageView) binding.controlButton).setOnClickListener(new SlideshowClickListener(this, (byte) 1));
    binding.stopButton.setOnClickListener(new SlideshowClickListener(this, (byte) 2));
    // The stop view is kept in its own field because updateControls reads it from there.
    this.stopButton = binding.stopButton;
  }

  public final RepeatState getState()
  {
    FlashService svc = service;
    // Without a service the slideshow is reported as Off.
    return svc != null ? svc.getRepeatState(itemType, repeat) : RepeatState.Off;
  }

  public final void updateControls(boolean serviceBound)
  {
    FlashService svc = (FlashService) service;
    FlashScreensItem item = svc != null ? svc.getFlashScreensItem(itemType) : null;
    // A missing item counts as zero slides.
    int screenCount = (item != null ? item.getSlideShowSize() : 0);
    boolean hasScreens = (screenCount > 0);
    RepeatState state = getState();
    // Paused still counts as in progress, so pause/resume and stop stay visible while paused.
    boolean slideShowInProgress = state == RepeatState.On || state == RepeatState.Paused;
    ((ImageView) binding.startButton).setVisibility(slideShowInProgress || !serviceBound || !hasScreens ? View.INVISIBLE : View.VISIBLE);
    // Example: state Paused, service bound, 3 slides gives start hidden, control and stop visible,
    // and the control showing the play icon.
    int stopControlsVisibility = slideShowInProgress && serviceBound && hasScreens ? View.VISIBLE : View.INVISIBLE;
    ((ImageView) binding.controlButton).setVisibility(stopControlsVisibility);
    ((ImageView) binding.controlButton).setImageResource(state == RepeatState.Paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
    stopButton.setVisibility(stopControlsVisibility);
  }

  public View stopButton;

  public final FlashScreensItemType itemType;
}
