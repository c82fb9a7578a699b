package unnamed;

/** Told what a number-input dialog it opened returned: the dialog's id and its two numbers. */
public interface ScreenCallback {
    void onDialogResult(int dialogId, Integer first, Integer second);
}
