package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;

public final class FlashScreensSlideshowFragment extends PreferenceEntry
{
  public ReceiverRecord binding;
  public final Repeat repeat = Repeat.Slideshow;
  public FlashScreensSlideshowFragment(PowerButtonFragment activity, FlashScreensItemType itemType)
  {
    super(activity);
    this.itemType = itemType;
  }

  public final void bindViews(ReceiverRecord binding, View stopButton)
  {
    this.binding = binding;

    ((ImageView) binding.startButton).setOnClickListener(new SlideshowClickListener(this, (byte) 0));
    ((ImageView) binding.controlButton).setOnClickListener(new SlideshowClickListener(this, (byte) 1));
    stopButton.setOnClickListener(new SlideshowClickListener(this, (byte) 2));
    this.stopButton = stopButton;
  }

  public final void updateControls(boolean serviceBound)
  {
    FlashService svc = (FlashService) service;
    int screenCount = (svc != null ? svc.getScreenItem(itemType).getSlideShowSize() : 0);
    boolean hasScreens = (screenCount > 0);
    boolean slideShowInProgress = (svc != null && svc.isSlideshowRunning(itemType));
    ((ImageView) binding.startButton).setVisibility(slideShowInProgress || !serviceBound || !hasScreens ? View.INVISIBLE : View.VISIBLE);
    int stopControlsVisibility = slideShowInProgress && serviceBound && hasScreens ? View.VISIBLE : View.INVISIBLE;
    ((ImageView) binding.controlButton).setVisibility(stopControlsVisibility);
    stopButton.setVisibility(stopControlsVisibility);
  }

  public View stopButton;

  public final FlashScreensItemType itemType;
}
