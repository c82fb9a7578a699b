package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when a number dialog shows (tag 3): keeps its OK button for the text watcher, which is
 * attached and run once on the text already there, so OK is enabled only for a valid rate.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final NumberInputDialogFragment fragment;
    public final AlertDialog dialog;
    public final byte tag;

    public ShowListener(NumberInputDialogFragment fragment, AlertDialog dialog, byte tag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        fragment.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        fragment.editText.addTextChangedListener(fragment.listener);
        fragment.listener.afterTextChanged(fragment.editText.getText());
    }
}
