/*
 * Long-press listener with two modes. Built with an activity, it always starts that activity's
 * shadow toggle and consumes the press. Built with a fragment host, the action value decides what
 * happens. Action 0 records a user interaction. Action 1 defers to the host activity's
 * onLongPressAction when that activity is a BaseMainActivity. Any other action works on the
 * slideshow repeat of the host's current item type. It posts a RepeatTask when slideshow is
 * already the active repeat for that type. Otherwise it starts the repeat, but only when
 * shouldShowBottomContent is true.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.os.Handler;
import android.view.View;

import com.nordavik.flashlight.service.model.FlashScreensItemType;
import com.nordavik.flashlight.service.model.Repeat;

public final class LongClickHandler implements View.OnLongClickListener {
  public final byte action;

  public final BaseActivatedFragment host;

  public final BaseMainActivity activity;

  public LongClickHandler(BaseActivatedFragment host, byte action) {
    this.action = action;
    this.host = host;
    this.activity = null;
  }

  /**
   * Long press on the main activity's title (action 0): the shadow quick toggle, as
   * MenuLongClickHandler's action 0 does.
   */
  public LongClickHandler(BaseMainActivity activity, byte action) {
    this.action = action;
    this.host = null;
    this.activity = activity;
  }

  @Override
  public final boolean onLongClick(View v) {
    // On Android, returning true consumes the long press; returning false lets it fall through to
    // other handlers.
    boolean propagate;
    if (this.activity != null) {
      this.activity.startShadowToggle();
      return true;
    }
    BaseActivatedFragment host = this.host;
    switch (action) {
      case 0:
        host.notifyUserInteraction();
        propagate = true;
        break;
      case 1:
        FragmentActivity activity = host.getHostActivity();
        BaseMainActivity mainActivity = activity instanceof BaseMainActivity
                ? (BaseMainActivity)activity : null;
        // False when the host activity is not a BaseMainActivity, so the press is not consumed.
        propagate = mainActivity != null && mainActivity.onLongPressAction();
        break;
      default:
        host.notifyUserInteraction();
        Repeat repeat = Repeat.Slideshow;
        FlashService service = host.flashService;
        if (service != null) {
          FlashScreensItemType flashScreensItemType
                  = host.getActivatedType().getFlashScreensItemType();
          if (flashScreensItemType != null) {
            // activeRepeats is indexed by the item type's ordinal.
            if (service.activeRepeats[flashScreensItemType.ordinal()] == repeat) {
              FlashScreensItemType itemType = host.getActivatedType().getFlashScreensItemType();
              if (itemType != null) {
                FlashService service2 = host.flashService;
                if (service2 != null) {
                  Handler handler = service2.handler;
                  if (handler == null) {
                    // The service's handler must be initialized before this path runs.
                    Preconditions2.throwUninitialized("handler");
                    throw null;
                  }
                  handler.post(new RepeatTask(service2, itemType, repeat, (byte) 0));
                }
              }
            }
            else if (host.shouldShowBottomContent()) {
              // Marks the slideshow as requested on the host before asking the service to start
              // it.
              host.repeatFlags[repeat.ordinal()] = true;
              service.postStartRepeat(flashScreensItemType, repeat, host);
            }
          }
        }
        propagate = true;
        break;
    }
    return propagate;
  }
}
