/*
 * Consumer that calls one lifecycle callback on each LifecycleComponent2 it is given, picked by
 * the event byte fixed at construction. Codes 0 to 6 map to onCreate, onStop, onPause, onStart,
 * onAnyEvent, onResume and onUnknown.
 */
package unnamed;

import java.util.function.Consumer;

public final class LifecycleDispatcher implements Consumer {
   public final byte eventType;

   public LifecycleDispatcher(byte eventType) {
      this.eventType = eventType;
   }

   @Override
   public final void accept(Object value) {
      // Any value that is not a LifecycleComponent2 makes the cast throw ClassCastException.
      final LifecycleComponent2 component = (LifecycleComponent2) value;
      switch (this.eventType) {
         case 0:
            component.onCreate();
            break;
         case 1:
            component.onStop();
            break;
         case 2:
            component.onPause();
            break;
         case 3:
            component.onStart();
            break;
         case 4:
            component.onAnyEvent();
            break;
         case 5:
            component.onResume();
            break;
         case 6:
            component.onUnknown();
            break;
         // Any code outside 0 to 6 calls onDestroy.
         default:
            component.onDestroy();
      }
   }
}
