package unnamed;

/** Told the outcome of a dialog it opened, by the dialog's id. */
public interface DialogResultListener {
    default void onDialogConfirmed(int dialogId, Boolean checked, Long value) {
    }

    default void onDialogDismissed(int dialogId, Boolean checked, Long value) {
    }
}
