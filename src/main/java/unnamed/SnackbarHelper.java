/*
 * Describes a snackbar by a message resource or plain text, an optional action label and an
 * optional GotIt, and shows it on a given view. showSnackbar resolves the flag bits, picks the
 * message, attaches a dismiss callback and at most one action, then shows the snackbar.
 * showInActivity and showInFragment anchor it to the content view.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nordavik.flashlight.R;
import com.nordavik.flashlight.service.model.GotIt;

public final class SnackbarHelper {
    public final Integer actionResId;
    public final GotIt gotIt;
    public String message;
    public final Integer messageResId;
    public Snackbar snackbar;

    public SnackbarHelper(Integer messageResId, Integer actionResId, GotIt gotIt, int defaultsMask) {
        // Mask bit 2 replaces the action with R.string.ok and bit 4 drops gotIt; for example, mask
        // 6 gives an OK action and no GotIt.
        this(messageResId, (defaultsMask & 2) != 0 ? Integer.valueOf(R.string.ok) : actionResId, (defaultsMask & 4) != 0 ? null : gotIt);
    }

    public static void showSnackbar(SnackbarHelper snackbarHelper, Context ctx, View anchor, int duration, TaskRunner dismissCallback, TaskRunner actionCallback, int bitFlag) {
        // Flag bits: 4 forces duration -2, which is Snackbar.LENGTH_INDEFINITE; 8 drops the
        // dismiss callback; 16 drops the action callback.
        if ((bitFlag & 4) != 0) {
            duration = -2;
        }

        if ((bitFlag & 8) != 0) {
            dismissCallback = null;
        }

        if ((bitFlag & 0x0010) != 0) {
            actionCallback = null;
        }

        if (anchor != null) {
            Snackbar obj = null;
            Integer resId = snackbarHelper.messageResId;

            // A message resource wins over the text message; with neither, only a warning is
            // logged and nothing is shown.
            if (resId != null) {
                obj = Snackbar.make(ctx, anchor, ctx.getString(resId), duration);
            } else {
                String message = snackbarHelper.message;
                obj = null;
                if (message != null) {

                    obj = Snackbar.make(ctx, anchor, message, duration);
                }

                if (obj == null) {
                    AppLog.INSTANCE.warning("show snackbar has no message");
                }
            }

            if (obj != null) {

                ViewCallbackAdapter lCal = new ViewCallbackAdapter(snackbarHelper, dismissCallback);
                obj.addCallback(lCal);

                // A GotIt takes precedence over actionResId, so each snackbar gets at most one
                // action.
                if (snackbarHelper.gotIt != null) {
                    obj.setAction(R.string.got_it, new ActionClickListener2(snackbarHelper, (byte) 18));
                } else {

                    resId = snackbarHelper.actionResId;
                    if (resId != null) {

                        ActionClickListener2 lisAC = new ActionClickListener2(actionCallback, (byte) 19);
                        obj.setAction(resId, lisAC);
                    }
                }
                
                obj.show();
            }
        }
    }


    public final void showInActivity(Activity activity, int duration) {
        activity.getClass();
        View contentView = activity.requireViewById(R.id.content);
        contentView.getClass();
        // Flag 24 is 8 plus 16, which clears both callbacks.
        showSnackbar(this, activity, contentView, duration, null, null, 24);
    }

    public final void showInFragment(ActivityHost fragment, int manage) {
        // Uses the activity's content view as the anchor, with a fixed duration of -2, which is
        // Snackbar.LENGTH_INDEFINITE.
        showSnackbar(this, fragment.requireContext(), fragment.requireActivity().requireViewById(R.id.content), -2, null, null, 24);
    }

    public final void dismiss() {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public SnackbarHelper(Integer messageResId, Integer actionResId, GotIt gotIt) {
        this.messageResId = messageResId;
        this.actionResId = actionResId;
        this.gotIt = gotIt;
    }

    public SnackbarHelper(String message) {
        this(message, R.string.ok);
    }

    public SnackbarHelper(String message, Integer okayResId) {
        this(null, okayResId, null);
        this.message = message;
    }
}
