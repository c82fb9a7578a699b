/*
 * A back-press handler, enabled from creation, that removes itself and disposes the editor's open
 * popup.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;

/** Back while an editor's popup is open closes the popup. */
public final class PopupBackCallback extends OnBackPressedCallback {
    public final ReceiverRecord editor;

    public PopupBackCallback(ReceiverRecord editor) {
        super(true);
        this.editor = editor;
    }

    @Override
    public void handleOnBackPressed() {
        remove();
        // activePopup wins over currentPopup; if both are null, back only removes this callback.
        MutableHolder popup = editor.activePopup != null ? editor.activePopup : editor.currentPopup;
        if (popup != null) {
            popup.dispose();
        }
    }
}
