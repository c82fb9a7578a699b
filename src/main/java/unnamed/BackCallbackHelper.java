/*
 * Registers at most one OnBackInvokedCallback with a view's back dispatcher and removes it again.
 * The callback field both holds the registered instance and acts as the guard, so registering is a
 * no-op while one is held and unregistering is a no-op when none is.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public class BackCallbackHelper {

    public OnBackInvokedCallback callback;

    public OnBackInvokedCallback createCallback(BackEventHandler handler) {
        // A null handler fails here, before any wrapper is built.
        Objects.requireNonNull(handler);
        return new BackCallbackWrapper(handler, (byte) 1);
    }

    public void register(BackEventHandler handler, View view,
        boolean highPriority) {
        if (callback == null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            // With no dispatcher nothing is stored, so a later call can try again.
            if (dispatcher != null) {
                // 1000000 equals OnBackInvokedDispatcher.PRIORITY_OVERLAY and 0 equals
                // PRIORITY_DEFAULT.
                int priority = highPriority ? 1000000 : 0;
                OnBackInvokedCallback created = createCallback(handler);
                callback = created;
                dispatcher.registerOnBackInvokedCallback(priority, created);
            }
        }
    }

    public void unregister(View view) {
        if (callback != null) {
            OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
            if (dispatcher != null) {
                dispatcher.unregisterOnBackInvokedCallback(callback);
                // Cleared only after a real unregister, so a view without a dispatcher leaves the
                // reference in place.
                callback = null;
            }
        }
    }
}
