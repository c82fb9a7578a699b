/*
 * Lifecycle observer that connects a ComponentActivity's platform back-invoked dispatcher to an
 * androidx OnBackPressedDispatcher when the observed lifecycle reports ON_CREATE, so back events
 * from the platform reach the androidx dispatcher's callbacks.
 */
package unnamed;

import android.window.OnBackInvokedDispatcher;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BackCallbackRegistrar implements LifecycleEventObserver {
   public final OnBackPressedDispatcher callbackHolder;
   public final ComponentActivity host;

   public BackCallbackRegistrar(OnBackPressedDispatcher callbackHolder, ComponentActivity host) {
      this.callbackHolder = callbackHolder;
      this.host = host;
   }

   @Override
   public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
      // Only ON_CREATE acts; every other lifecycle event is ignored.
      if (event == Lifecycle.Event.ON_CREATE) {
         OnBackInvokedDispatcher dispatcher = this.host.getOnBackInvokedDispatcher();
         // getClass() works as a null check, so a null dispatcher throws NullPointerException
         // before it can be passed on.
         dispatcher.getClass();
         this.callbackHolder.setOnBackInvokedDispatcher(dispatcher);
      }

   }
}
