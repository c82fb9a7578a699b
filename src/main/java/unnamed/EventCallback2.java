/*
 * Android binder interface with one call, onEventReceived, taking an EventData.
 */
package unnamed;

import android.os.IInterface;

public interface EventCallback2 extends IInterface {
  void onEventReceived(EventData event);
}
