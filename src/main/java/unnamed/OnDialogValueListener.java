package unnamed;

/**
 * Told the number confirmed in a number dialog (flashes per second or per minute), by dialog id.
 */
public interface OnDialogValueListener {
    void onDialogValue(int dialogId, double value);
}
