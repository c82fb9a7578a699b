/*
 * Scroll listener for an AnchoredDropDownPopup's list. When a touch scroll starts, it runs the
 * popup's resize task immediately instead of waiting; onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {
   public final AnchoredDropDownPopup popup;

   public PopupScrollListener(AnchoredDropDownPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   @Override
   public final void onScrollStateChanged(AbsListView view, int scrollState) {
      AnchoredDropDownPopup popup = this.popup;
      Runnable resizeTask = popup.resizePopupTask;
      PopupWindow popupWindow = popup.popupWindow;
      // On touch scroll, run the pending resize at once unless the input method is not needed
      if (scrollState == 1 && popupWindow.getInputMethodMode() != 2 && popupWindow.getContentView() != null) {
         // Removing the queued callback first keeps the same resize from running a second time
         // later.
         popup.handler.removeCallbacks(resizeTask);
         resizeTask.run();
      }
   }
}
