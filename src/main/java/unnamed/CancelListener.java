package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of a CheckBoxDialogFragment: it only closes the dialog, and the fragment's
 * onDismiss then reports the dialog id to the host.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final CheckBoxDialogFragment host;
    public final int dialogId;
    public final Long data;

    public CancelListener(CheckBoxDialogFragment host, int dialogId, Long data) {
        this.host = host;
        this.dialogId = dialogId;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
