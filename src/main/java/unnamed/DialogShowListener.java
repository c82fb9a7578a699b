package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when a NumberInputDialogFragment2 dialog is shown (tag 1): keeps the dialog's OK button for
 * the text watcher, attaches the watcher to the number field and checks the text already there,
 * so OK is enabled only for a number in range.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final NumberInputDialogFragment2 fragment;
    public final AlertDialog dialog;
    public final byte tag;

    public DialogShowListener(NumberInputDialogFragment2 fragment, AlertDialog dialog, byte tag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        fragment.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        EditText editText = fragment.inputFields.editText;
        editText.addTextChangedListener(fragment.textWatcher);
        fragment.textWatcher.afterTextChanged(editText.getText());
    }
}
