package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when a whole-number dialog shows (tag 2): keeps its OK button for the text watcher, which
 * is attached and run once on the text already there, so OK is enabled only for a number in range.
 */
public final class DialogShowHandler implements DialogInterface.OnShowListener {
    public final IntInputDialogFragment fragment;
    public final AlertDialog dialog;
    public final byte tag;

    public DialogShowHandler(IntInputDialogFragment fragment, AlertDialog dialog, byte tag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        fragment.button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText editText = (EditText) fragment.binding.primary;
        editText.addTextChangedListener(fragment.dismissListener);
        fragment.dismissListener.afterTextChanged(editText.getText());
    }
}
