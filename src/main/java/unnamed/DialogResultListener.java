package unnamed;

/** Told the outcome of a dialog it opened, by the dialog's id. */
public interface DialogResultListener {
    default void onDialogConfirmed(int dialogId, Boolean checked, Long value) {
    }

    default void onDialogDismissed(int dialogId, Boolean checked, Long value) {
    }

    /** An int dialog's OK (IntInputDialogFragment, as ScreenCallback): the number for the given id. */
    default void onNumberPicked(int dialogId, Integer id, Integer value) {
    }

    /** A number dialog's OK (NumberInputDialogFragment2): the number for the given id. */
    default void onFloatValueChanged(int dialogId, Integer id, Float value) {
    }
}
