package unnamed;

/**
 * Told the outcome of a dialog it opened, by the dialog's id. An int dialog (IntInputDialogFragment)
 * answers its ScreenCallback, which editors name onDialogResult or onNumberPicked.
 */
public interface DialogResultListener extends ScreenCallback {
    @Override
    default void onDialogResult(int dialogId, Integer id, Integer value) {
        onNumberPicked(dialogId, id, value);
    }

    default void onDialogConfirmed(int dialogId, Boolean checked, Long value) {
    }

    default void onDialogDismissed(int dialogId, Boolean checked, Long value) {
    }

    /** An int dialog's OK (IntInputDialogFragment, as ScreenCallback): the number for the given id. */
    default void onNumberPicked(int dialogId, Integer id, Integer value) {
        onRegularPolygonSidesResult(dialogId, id, value);
    }

    /** onNumberPicked under the name the polygon sides page overrides. */
    default void onRegularPolygonSidesResult(int dialogId, Integer id, Integer value) {
    }

    /** A number dialog's OK (NumberInputDialogFragment2): the number for the given id. */
    default void onFloatValueChanged(int dialogId, Integer id, Float value) {
    }
}
