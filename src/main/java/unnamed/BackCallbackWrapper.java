/*
 * Adapts the platform back-invoked callback to several handler types. The kind byte fixed at
 * construction decides which method the single stored target receives when back is invoked.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackWrapper implements OnBackInvokedCallback {

    // Selects how the target handles the callback
    public final byte kind;
    public final Object target;

    public BackCallbackWrapper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        // Kinds 0, 1 and 2 cast the target to a specific handler type. Every other kind value runs
        // the target as a Runnable, so kind and target type must agree or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ScreenHost) target).onBackRequested();
                return;
            case 1:
                ((BackPressHandler) target).handleBack();
                return;
            case 2:
                ((BackNavigationHandler) target).handleBack();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
