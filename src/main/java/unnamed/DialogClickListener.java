/*
 * Handles dialog button clicks along one of two paths, chosen by the kind byte fixed at
 * construction. Kind 0 passes a ResultDialogFragment's result to its parent fragment when that
 * parent implements DialogResultListener. Any other kind stores the clicked index on a
 * ChoiceDialogFragment and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final BaseDialogFragment target;

    public DialogClickListener(BaseDialogFragment fragment, byte b) {
        this.kind = b;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        BaseDialogFragment cpy = this.target;
        switch (b) {
            case 0:
                // getClass() acts as a null check, so a null dialog throws NullPointerException
                // before any cast.
                dialogInterface.getClass();
                ResultDialogFragment dialogFragment = (ResultDialogFragment) cpy;
                TagDispatcher tagDispatcher = ResultDialogFragment.tagDispatcher;
                DialogResultListener listener = null;
                BaseFragment parent = dialogFragment.parentFragment;
                // A parent that does not implement DialogResultListener leaves listener null, and
                // the click is then ignored.
                if (parent instanceof DialogResultListener) {
                    listener = (DialogResultListener) parent;
                }
                if (listener != null) {
                    dialogFragment.requireArguments().getInt("dialogId");
                    listener.onDialogResult(dialogFragment.getResult());
                    return;
                }
                return;
            default:
                ChoiceDialogFragment choiceDialog = (ChoiceDialogFragment) cpy;
                // The clicked position i becomes selectedIndex, and checkedIndex is reset to -1
                // before the dialog closes.
                choiceDialog.selectedIndex = i;
                choiceDialog.checkedIndex = -1;
                dialogInterface.dismiss();
                return;
        }
    }
}
