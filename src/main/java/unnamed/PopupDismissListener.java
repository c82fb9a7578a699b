package unnamed;

import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

/**
 * When an editor's popup closes: the editor forgets it, its back callback goes, and the popup's
 * own dismiss action runs.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final ReceiverRecord editor;
    public final MutableHolder holder;
    public final Function0 onDismiss;

    public PopupDismissListener(ReceiverRecord editor, MutableHolder holder, Function0 onDismiss) {
        this.editor = editor;
        this.holder = holder;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onDismiss() {
        if (editor.activePopup == holder) {
            editor.activePopup = null;
        }
        if (editor.currentPopup == holder) {
            editor.currentPopup = null;
        }
        editor.popupCallback.remove();
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
