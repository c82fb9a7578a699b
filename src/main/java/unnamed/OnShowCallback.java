package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when the share-as-image dialog shows (tag 4): its OK button starts the save (it is wired
 * here, so a tap does not close the dialog before the sizes are checked), the size fields get
 * their watchers, and the inputs take their enabled state.
 */
public final class OnShowCallback implements DialogInterface.OnShowListener {
    public final ShareAsImageDialogFragment fragment;
    public final AlertDialog dialog;
    public final byte tag;

    public OnShowCallback(ShareAsImageDialogFragment fragment, AlertDialog dialog, byte tag) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        fragment.positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        fragment.positiveButton.setOnClickListener(new ActionClickListener2(fragment, (byte) 11));
        fragment.widthEditInfo.editText.addTextChangedListener(fragment.widthWatcher);
        fragment.heightEditInfo.editText.addTextChangedListener(fragment.heightWatcher);
        fragment.updateEnabledState();
    }
}
