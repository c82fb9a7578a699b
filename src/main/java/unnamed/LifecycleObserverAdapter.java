/*
 * One lifecycle observer class serves three kinds of target, chosen by the type byte given at
 * construction. Type 0 cancels pending input events on a BaseActivity's decor view at ON_STOP.
 * Type 1 tears down a BaseActivity at ON_DESTROY. Any other type sets a VisibilityState's visible
 * flag on ON_START and clears it on ON_STOP. The target must match the type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class LifecycleObserverAdapter implements StateChangeObserver
{
  public final byte type;
  public final Object target;

  public LifecycleObserverAdapter(Object target, byte type)
  {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onStateChanged(LifecycleSource source, LifecycleEvent event)
  {
    byte index = this.type;
    Object target = this.target;
    switch(index)
    {
      case 0:
      {
        BaseActivity host = (BaseActivity) target;
        if(event == LifecycleEvent.ON_STOP)
        {
          Window window = host.getWindow();
          // peekDecorView returns null when no decor view exists yet, and then nothing is
          // cancelled.
          View decorView = (window != null ? window.peekDecorView() : null);
          if(decorView != null)
            decorView.cancelPendingInputEvents();
        }
        break;
      }
      case 1:
      {
        BaseActivity host = (BaseActivity) target;
        if(event == LifecycleEvent.ON_DESTROY)
        {
          host.viewHolder.activeView = null;

          // The delegate is released only on a real destroy, not when the activity is being
          // recreated for a configuration change.
          if(!host.isChangingConfigurations())
          {
            host.getDelegate().release();
          }

          DrawCallback mDrawCallback = host.drawCallback;
          final Activity activity = mDrawCallback.activity;
          // The posted callback and the draw listener are both removed, so the draw callback no
          // longer runs on the destroyed window.
          activity.getWindow().getDecorView().removeCallbacks(mDrawCallback);
          activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(mDrawCallback);
        }
        break;
      }
      default:
      {
        VisibilityState fragment = (VisibilityState) target;
        if(event == LifecycleEvent.ON_START)
          fragment.visible = true;
        else if(event == LifecycleEvent.ON_STOP)
          fragment.visible = false;
        break;
      }
    }
  }
}
