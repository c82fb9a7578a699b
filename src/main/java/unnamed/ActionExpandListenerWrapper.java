/*
 * Adapts a MenuItem.OnActionExpandListener so that expand and collapse events reach it with the
 * item first passed through MenuItemWrapper.wrap. The listener's boolean answer is returned
 * unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
   public final MenuItemWrapper wrapper;
   public final MenuItem.OnActionExpandListener listener;

   public ActionExpandListenerWrapper(MenuItemWrapper wrapper, MenuItem.OnActionExpandListener listener) {
      this.wrapper = wrapper;
      this.listener = listener;
   }

   @Override
   public final boolean onMenuItemActionCollapse(MenuItem item) {
      // The item is wrapped again on each event rather than once up front.
      MenuItem wrapped = this.wrapper.wrap(item);
      return this.listener.onMenuItemActionCollapse(wrapped);
   }

   @Override
   public final boolean onMenuItemActionExpand(MenuItem item) {
      MenuItem wrapped = this.wrapper.wrap(item);
      return this.listener.onMenuItemActionExpand(wrapped);
   }
}
