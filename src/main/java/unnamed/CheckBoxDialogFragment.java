/*
 * Builds a modal alert dialog entirely from the fragment's argument bundle, then reports its
 * dismissal to whichever host implements StateCallback. onCreateDialog reads the dialog id, the
 * optional "data" long and the button, message, checkbox and title resources. It wires one shared
 * click-listener class for the positive and neutral buttons and a separate cancel listener for the
 * negative one. The checkbox, when requested, is kept in a field so onDismiss can reach it later.
 * Arguments must be set before the dialog is created, because every read assumes a non-null
 * bundle.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckBoxDialogFragment extends AppCompatDialogFragment {
    /**
     * Stays null unless the "checkBoxResId" argument was given; onDismiss checks for that.
     */
    public CheckBox checkBox;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        int dialogId = getArguments().getInt("dialogId");
        // Null when no "data" key was supplied, so listeners must accept a null payload.
        Long data = getDialogData();
        Context ctx = requireContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        int positiveLabelId = args.getInt("positive");
        // The byte tag is the only thing telling this listener apart from the neutral one, which
        // gets 1.
        CheckedClickListener listener = new CheckedClickListener(this, dialogId, data, (byte) 0);

        builder.setPositiveButton(positiveLabelId, listener);

        int negativeLabelId = args.getInt("negative");
        CancelListener listener2 = new CancelListener(this, dialogId, data);
        builder.setNegativeButton(negativeLabelId, listener2);

        // A message resource id wins over a "message" string; with neither, the
        // no_message_provided string is shown.
        if (args.containsKey("messageResId")) {
            int resId = args.getInt("messageResId");
            builder.setMessage(resId);
        } else {
            String message = args.getString("message", getString(com.nordavik.flashlight.R.string.no_message_provided));

            builder.setMessage(message);
        }

        // -1 is the "absent" sentinel, so a stored value of -1 also means no neutral button.
        int neutralResId = args.getInt("neutral", -1);
        if (neutralResId != -1) {
            CheckedClickListener listener3 = new CheckedClickListener(this, dialogId, data, (byte) 1);

            builder.setNeutralButton(neutralResId, listener3);
        }

        int checkBoxResId = args.getInt("checkBoxResId", -1);
        if (checkBoxResId != -1) {
            View checkBoxView = View.inflate(getContext(), com.nordavik.flashlight.R.layout.alert_dialog_checkbox, null);

            // requireViewById throws instead of returning null if the layout lacks the checkbox
            // id.
            CheckBox checkBox = (CheckBox) checkBoxView.requireViewById(com.nordavik.flashlight.R.id.checkBox);
            checkBox.setText(getString(checkBoxResId));

            builder.setView(checkBoxView);
            this.checkBox = checkBox;
        }

        int titleResId = args.getInt("title", -1);
        if (titleResId != -1) {
            builder.setTitle(titleResId);
        }

        Dialog dialog = builder.create();
        // Together with setCancelable(false), touching outside and pressing back both leave the
        // dialog open, so only a button closes it.
        dialog.setCanceledOnTouchOutside(false);

        setCancelable(false);

        return dialog;
    }

    /**
     * The parent fragment is preferred over the activity; null means nobody is told of the
     * dismissal.
     */
    public final StateCallback getCallback() {
        Fragment host = getParentFragment();
        if (host instanceof StateCallback) {
            return (StateCallback) host;
        } else if (getActivity() instanceof StateCallback) {
            return (StateCallback) getActivity();
        } else {
            return null;
        }
    }

    public final Long getDialogData() {
        Bundle args = getArguments();
        if (args.containsKey("data")) {
            // The -1 default is never used, since the key was checked first.
            return args.getLong("data", -1);
        } else {
            return null;
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Throws a NullPointerException at once if dialog is null.
        dialog.getClass();

        super.onDismiss(dialog);

        StateCallback callback = getCallback();
        if (callback != null) {
            int dialogId = getArguments().getInt("dialogId");

            CompoundButton box = this.checkBox;
            if (box != null) {
                box.isChecked();
            }

            getDialogData();

            // Only the dialog id reaches the callback here; the checkbox state and data read just
            // above are not passed on.
            callback.onProgress(dialogId);
        }

        return;
    }
}
