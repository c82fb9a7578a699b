/*
 * Static helper that sets whether a popup window is touch-modal.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper
{
  public static void setTouchModal(PopupWindow popupWindow, boolean touchModal)
  {
    popupWindow.setTouchModal(touchModal);
  }
}
