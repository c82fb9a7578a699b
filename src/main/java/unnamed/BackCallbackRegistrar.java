package unnamed;

import android.window.OnBackInvokedDispatcher;

public final class BackCallbackRegistrar implements LifecycleEventObserver {
   public final OnBackPressedDispatcher callbackHolder;
   public final ComponentActivity host;

   public BackCallbackRegistrar(OnBackPressedDispatcher callbackHolder, ComponentActivity host) {
      this.callbackHolder = callbackHolder;
      this.host = host;
   }

   @Override
   public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
      if (event == LifecycleEvent.ON_CREATE) {
         OnBackInvokedDispatcher dispatcher = this.host.getOnBackInvokedDispatcher();
         dispatcher.getClass();
         this.callbackHolder.setOnBackInvokedDispatcher(dispatcher);
      }

   }
}
