/*
 * Thin helpers around newer platform APIs: fixed package query flags, a cast to the back-callback
 * type, and registration of a back callback at a fixed priority.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class CompatUtils {
   public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
      return PackageManager.PackageInfoFlags.of(128L);
   }

   public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
      return PackageManager.ResolveInfoFlags.of(0L);
   }

   public static OnBackInvokedCallback toBackCallback(Object callback) {
      // Throws ClassCastException if the object is not an OnBackInvokedCallback.
      return (OnBackInvokedCallback) callback;
   }

   public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
      dispatcher.registerOnBackInvokedCallback(1000000, callback);
   }
}
