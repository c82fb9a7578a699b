/*
 * Keeps SnackbarHelper.snackbar pointing at the snackbar currently on screen and runs an optional
 * action when it closes.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class ViewCallbackAdapter extends Snackbar.Callback {
    public final SnackbarHelper helper;
    public final Function0 onDismissAction;

    public ViewCallbackAdapter(SnackbarHelper snackbarHelper, Function0 actionCallback) {
        this.helper = snackbarHelper;
        this.onDismissAction = actionCallback;
    }

    @Override
    public final void onDismissed(Snackbar customSnackbar, int reason) {
        this.helper.snackbar = null;
        // Reasons 0, 1 and 2 are swipe, action click and timeout; a manual dismiss or replacement
        // by another snackbar clears the reference without running the action.
        if (reason == 0 || reason == 1 || reason == 2) {
            Function0 actionCallback = this.onDismissAction;
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
    }

    @Override
    public final void onShown(Snackbar customSnackbar) {
        this.helper.snackbar = customSnackbar;
        AccessibilityText.setupAccessibility(customSnackbar);
    }
}
